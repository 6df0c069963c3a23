/*
 * Caches the views of one SaleAdapter row, each looked up once in the root view when the holder is
 * built. Besides the name, number and shop texts, it keeps the top, content and bottom sections, a
 * total title, and sort and header images, so a bind can set or toggle any of them directly.
 */
package com.quavanor.maimaifang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.maimaifang.R;

class SaleViewHolder {
	final SaleAdapter owner;
	public SaleViewHolder(SaleAdapter owner,View rootView) {
		this.owner = owner;
		contentView = rootView.findViewById(R.id.l_content);
		bottomView = rootView.findViewById(R.id.l_bottom);
		topView = rootView.findViewById(R.id.l_top);
		// horizontalLine and lineView come from different ids, v_line_h and v_line.
		horizontalLine = rootView.findViewById(R.id.v_line_h);
		nameText = (TextView) rootView.findViewById(R.id.txtName);
		numText = (TextView) rootView.findViewById(R.id.txtNum);
		shopText = (TextView) rootView.findViewById(R.id.txtShop);
		totalTitleText = (TextView) rootView.findViewById(R.id.tv_total_title);
		sortImage = (ImageView) rootView.findViewById(R.id.img_sort);
		headerImage = (ImageView) rootView.findViewById(R.id.imgHeader);
		lineView = rootView.findViewById(R.id.v_line);
	}
	
	View contentView;
	View bottomView;
	View topView;
	View horizontalLine;
	TextView nameText;
	TextView numText;
	TextView shopText;
	TextView totalTitleText;
	ImageView sortImage;
	ImageView headerImage;
	View lineView;
}
