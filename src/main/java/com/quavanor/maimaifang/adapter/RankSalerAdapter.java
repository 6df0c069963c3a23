/*
 * Fills a grid of ranked sales staff with each bean's staff name, reusing recycled cells through a
 * holder kept in the view tag that is built from this adapter and the inflated view. A null item
 * leaves the recycled cell's text as it was.
 */
package com.quavanor.maimaifang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavanor.core.adapter.FddBaseAdapter;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.bean.SaleBean;

public class RankSalerAdapter extends FddBaseAdapter<SaleBean> {

	public RankSalerAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RankSalerItemHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.ranksaler_grid_item, null);
			holder = new RankSalerItemHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (RankSalerItemHolder) convertView.getTag();
		}

		SaleBean bean = getItem(position);
		if (bean != null) {
			holder.nameText.setText(bean.getStaffName());
		}

		return convertView;
	}

}
