package com.quavanor.maimaifang.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.core.util.ViewHolderUtils;
import com.quavanor.maimaifang.R;

/**
 * Caches every view of one property row through ViewHolderUtils. An id missing from the row layout
 * leaves its field null, and any later call on that field fails.
 */
class PropertyItemHolder {
	FrameLayout imageLayout;
	ImageView propertyImage;
	TextView nameText;
	TextView areaText;
	TextView distanceText;
	TextView priceText;
	TextView label1Text;
	TextView label2Text;
	TextView label3Text;
	TextView totalPriceText;
	TextView priceUnitText;
	TextView totalUnitText;
	TextView brokerText;
	TextView customerText;
	TextView dealText;
	TextView commissionText;
	View dividerView;
	View searchView;
	EditText searchEdit;

	public PropertyItemHolder(View rootView) {
		imageLayout = (FrameLayout) ViewHolderUtils.get(rootView, R.id.property_item_image); 
		propertyImage = (ImageView) ViewHolderUtils.get(rootView, R.id.property_image); 
		nameText = (TextView) ViewHolderUtils.get(rootView, R.id.property_item_name); 
		areaText = (TextView) ViewHolderUtils.get(rootView, R.id.property_item_area); 
		distanceText = (TextView) ViewHolderUtils.get(rootView, R.id.property_item_distance); 
		priceText = (TextView) ViewHolderUtils.get(rootView, R.id.property_item_price); 
		label1Text = (TextView) ViewHolderUtils.get(rootView, R.id.property_item_label1); 
		label2Text = (TextView) ViewHolderUtils.get(rootView, R.id.property_item_label2); 
		label3Text = (TextView) ViewHolderUtils.get(rootView, R.id.property_item_label3); 
		totalPriceText = (TextView) ViewHolderUtils.get(rootView, R.id.property_item_total_price); 
		priceUnitText = (TextView) ViewHolderUtils.get(rootView, R.id.property_price_unit); 
		totalUnitText = (TextView) ViewHolderUtils.get(rootView, R.id.property_total_unit); 
		brokerText = (TextView) ViewHolderUtils.get(rootView, R.id.property_hz_broker); 
		customerText = (TextView) ViewHolderUtils.get(rootView, R.id.property_yx_customer); 
		dealText = (TextView) ViewHolderUtils.get(rootView, R.id.property_cj_deal); 
		commissionText = (TextView) ViewHolderUtils.get(rootView, R.id.property_item_commission); 
		dividerView = ViewHolderUtils.get(rootView, R.id.property_item_devider); 
		searchView = ViewHolderUtils.get(rootView, R.id.search);
		searchEdit = (EditText) ViewHolderUtils.get(rootView, R.id.search_edit);
		// The search box starts hidden in every new row. Code that wants it shown must set it
		// visible again, and a recycled row keeps whatever visibility was last set.
		searchEdit.setVisibility(View.GONE);
	}
}
