/*
 * Inflates property_trends_item rows, keeps a TrendsViewHolder in each view's tag and reuses it
 * when the list passes in a recycled view. Only the title and the divider are set on each bind.
 */
package com.quavanor.maimaifang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavanor.core.adapter.FddBaseAdapter;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.bean.TrendBean;

/**
 * Rows of a project's activity items (TrendBean titles), held by TrendsViewHolder.
 */
public class TrendsAdapter extends FddBaseAdapter<TrendBean> {

	public TrendsAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TrendsViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.property_trends_item, null);
			holder = new TrendsViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (TrendsViewHolder) convertView.getTag();
		}
		holder.titleText.setText(getItem(position).getTitle());
		// Set in both cases, because a recycled view that was last may come back as a middle row.
		holder.dividerView.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
		return convertView;
	}
}
