/*
 * Caches the views of one LeftMenuAdapter row, looked up once in the row view when the holder is
 * built. The adapter can then set the icon, label and count, and the indicator and tip markers,
 * without searching again.
 */
package com.quavanor.maimaifang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.maimaifang.R;

class LeftMenuViewHolder {
	final LeftMenuAdapter owner;
	public LeftMenuViewHolder(LeftMenuAdapter owner,View view) {
		this.owner = owner;
		iconView = (ImageView) view.findViewById(R.id.imgMenu);
		menuText = (TextView) view.findViewById(R.id.txtMenuString);
		countText = (TextView) view.findViewById(R.id.qiangkeCount);
		indicatorView = view.findViewById(R.id.v_left_indicate);
		tipView = view.findViewById(R.id.v_msgtip_menu);
		customerContent = (LinearLayout) view.findViewById(R.id.l_customer_content);
	}
	 
	ImageView iconView;
	TextView menuText;
	TextView countText;
	View indicatorView;
	View tipView;
	LinearLayout customerContent;
}
