/*
 * Caches every view a property row binds, from the image and price texts to the tag, count and
 * commission texts. All of them are fetched through ViewHolderUtils.get from the row's root view
 * when the holder is built. The same layout also carries a search area; this holder keeps it and
 * hides the search edit box up front.
 */
package com.quavanor.maimaifang.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.core.util.ViewHolderUtils;
import com.quavanor.maimaifang.R;

class PropertyItemHolder {
	FrameLayout root;
	ImageView image;
	TextView nameText;
	TextView addressText;
	TextView distanceText;
	TextView priceText;
	TextView tag1;
	TextView tag2;
	TextView tag3;
	TextView totalPriceText;
	/**
	 * Despite its name, this field is a TextView found under property_price_unit; totalPriceLayout
	 * likewise holds property_total_unit.
	 */
	TextView priceLayout;
	TextView totalPriceLayout;
	TextView agentCountText;
	TextView customerCountText;
	TextView dealCountText;
	TextView commissionText;
	View divider;
	View noticeView;
	EditText searchEdit;

	public PropertyItemHolder(View rootView) {
		// root is the FrameLayout with id property_item_image, not the whole row view.
		root = (FrameLayout) ViewHolderUtils.get(rootView, R.id.property_item_image); 
		image = (ImageView) ViewHolderUtils.get(rootView, R.id.property_image); 
		nameText = (TextView) ViewHolderUtils.get(rootView, R.id.property_item_name); 
		addressText = (TextView) ViewHolderUtils.get(rootView, R.id.property_item_area); 
		distanceText = (TextView) ViewHolderUtils.get(rootView, R.id.property_item_distance); 
		priceText = (TextView) ViewHolderUtils.get(rootView, R.id.property_item_price); 
		tag1 = (TextView) ViewHolderUtils.get(rootView, R.id.property_item_label1); 
		tag2 = (TextView) ViewHolderUtils.get(rootView, R.id.property_item_label2); 
		tag3 = (TextView) ViewHolderUtils.get(rootView, R.id.property_item_label3); 
		totalPriceText = (TextView) ViewHolderUtils.get(rootView, R.id.property_item_total_price); 
		priceLayout = (TextView) ViewHolderUtils.get(rootView, R.id.property_price_unit); 
		totalPriceLayout = (TextView) ViewHolderUtils.get(rootView, R.id.property_total_unit); 
		agentCountText = (TextView) ViewHolderUtils.get(rootView, R.id.property_hz_broker); 
		customerCountText = (TextView) ViewHolderUtils.get(rootView, R.id.property_yx_customer); 
		dealCountText = (TextView) ViewHolderUtils.get(rootView, R.id.property_cj_deal); 
		commissionText = (TextView) ViewHolderUtils.get(rootView, R.id.property_item_commission); 
		divider = ViewHolderUtils.get(rootView, R.id.property_item_devider); 
		noticeView = ViewHolderUtils.get(rootView, R.id.search);
		searchEdit = (EditText) ViewHolderUtils.get(rootView, R.id.search_edit);
		// Hidden when the holder is created and never shown again here, so any bind that needs the
		// edit box must set its visibility itself.
		searchEdit.setVisibility(View.GONE);
	}
}
