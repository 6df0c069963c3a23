/*
 * Shows deal prize rows with an optional title section, the commission amount and an optional
 * property label, reusing rows through a holder tag.
 */
package com.quavanor.maimaifang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavanor.core.adapter.FddBaseAdapter;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.bean.DealPrizeBean;
import com.quavanor.maimaifang.util.SpanHelper;

public class DealPrizeAdapter extends FddBaseAdapter<DealPrizeBean> {

	public DealPrizeAdapter(Context context) {
		super(context);
	}
	
	/**
	 * Each field is written in both branches so recycled rows never keep values from an earlier
	 * prize.
	 */
	private void setItemView(DealsPrizeViewHolder holder, DealPrizeBean bean){
		int orangeColor = mContext.getResources().getColor(R.color.property_orange_color);
		if(!TextUtils.isEmpty(bean.getType())){
			holder.titleLayout.setVisibility(View.VISIBLE);
			holder.textView.setText(bean.getType());
		}else{
			holder.titleLayout.setVisibility(View.GONE);
			
		}
		
		// A commission above 0 is joined with its unit and styled orange at size 18 by SpanHelper;
		// 0 or less shows a fixed placeholder text.
		if(bean.getCommission() > 0){
			holder.moneyText.setText(SpanHelper.buildAmountText("" + bean.getCommission(), bean.getUnit(), orangeColor, 18, 18));
		}else{
			holder.moneyText.setText("奖金待定");
		}
		
		if(!TextUtils.isEmpty(bean.getProperty())){
			// The property is wrapped in parentheses, so "A" shows as "(A)"; an empty property
			// clears the text.
			holder.typeText.setText("(" + bean.getProperty() + ")");
		}else{
			holder.typeText.setText("");
		}
		
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		DealsPrizeViewHolder holder = null;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.deals_prize_item_layout, null);
			holder = new DealsPrizeViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (DealsPrizeViewHolder) view.getTag();
		}

		// The item is read straight from items, so the bean at each position must not be null or
		// setItemView throws NullPointerException.
		final DealPrizeBean bean = items.get(position);
		setItemView(holder, bean);

		return view;
	}
}
