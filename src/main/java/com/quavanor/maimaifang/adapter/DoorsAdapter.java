/*
 * Shows house layouts with a thumbnail, structure, area and name, hiding the divider under the
 * last row.
 */
package com.quavanor.maimaifang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavanor.core.adapter.FddBaseAdapter;
import com.quavanor.core.util.DeviceUtils;
import com.quavanor.core.util.PrefsUtils;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.bean.HouseTypeBean;
import com.quavanor.maimaifang.util.ImageLoadHelper;

public class DoorsAdapter extends FddBaseAdapter<HouseTypeBean> {

	public DoorsAdapter(Context context) {
		super(context);
	}
	
	private void setItemView(SaleItemViewHolder holder, HouseTypeBean bean){
		// Both the saved wifi-mode setting and the live wifi state are read on every bind and
		// passed to the image loader, so changes apply to rows bound after them.
		boolean wifiMode  = PrefsUtils.getInstance(mContext).getBoolean("wifi_mode_key", false);
		boolean isNetworkWifi = DeviceUtils.isWifiConnected(mContext);
		ImageLoadHelper.loadImage(bean.getImgMinUrl(), holder.imageView, wifiMode, R.drawable.icon_default_property, isNetworkWifi);
		
		holder.nameText.setText(bean.getJiegou());
		// The area is shown with "m²" appended, so 89 shows as "89m²".
		holder.areaText.setText(bean.getAcreage() + "m²");
		holder.typeText.setText(bean.getName());
		
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		SaleItemViewHolder holder = null;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.property_detail_sale_item_layout, null);
			holder = new SaleItemViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (SaleItemViewHolder) view.getTag();
		}

		final HouseTypeBean bean = items.get(position);
		setItemView(holder, bean);
		
		// Only the last row hides its divider; with 5 items, position 4 matches. INVISIBLE keeps
		// the divider's space so all rows stay the same height.
		if(getCount() == position + 1){
			holder.dividerView.setVisibility(View.INVISIBLE);
		}else{
			holder.dividerView.setVisibility(View.VISIBLE);
		}
		
		return view;
	}
}
