/*
 * Caches the image, the name, area and type texts, and the divider of one sale row. Each is
 * fetched through ViewHolderUtils.get in the constructor, and the holder keeps no owning adapter.
 */
package com.quavanor.maimaifang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.core.util.ViewHolderUtils;
import com.quavanor.maimaifang.R;

class SaleItemViewHolder {
	ImageView imageView;
	TextView nameText;
	TextView areaText;
	TextView typeText;
	View dividerView;

	public SaleItemViewHolder(View rootView) {
		imageView = (ImageView) ViewHolderUtils.get(rootView, R.id.sale_image); 
		nameText = (TextView) ViewHolderUtils.get(rootView, R.id.sale_name); 
		areaText = (TextView) ViewHolderUtils.get(rootView, R.id.sale_area); 
		typeText = (TextView) ViewHolderUtils.get(rootView, R.id.sale_type); 
		dividerView = ViewHolderUtils.get(rootView, R.id.doors_devide); 
	}
}
