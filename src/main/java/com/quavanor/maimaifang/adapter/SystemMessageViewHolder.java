/*
 * Caches the views of one SystemMessageAdapter row, each found once in the root view when the
 * holder is built. It holds the message texts, a new-message marker, message and share icons, and
 * the share-description section.
 */
package com.quavanor.maimaifang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.maimaifang.R;

class SystemMessageViewHolder {
	final SystemMessageAdapter owner;
	public SystemMessageViewHolder(SystemMessageAdapter owner, View rootView) {
		this.owner = owner;
		contentView = rootView.findViewById(R.id.content);
		shareDesView = rootView.findViewById(R.id.l_share_des);
		// The new-message marker is cast to ImageView even though its id is txtIsNew.
		newIcon = (ImageView) rootView.findViewById(R.id.txtIsNew);
		contentText = (TextView) rootView.findViewById(R.id.txtContent);
		desText = (TextView) rootView.findViewById(R.id.txtDes);
		timeText = (TextView) rootView.findViewById(R.id.txtTime);
		messageIcon = (ImageView) rootView.findViewById(R.id.imgMsg);
		shareIcon = (ImageView) rootView.findViewById(R.id.imgShare);
	}

	View contentView;
	View shareDesView;
	ImageView newIcon;
	TextView contentText;
	TextView desText;
	TextView timeText;
	ImageView messageIcon;
	ImageView shareIcon;
}
