/*
 * Lists deal prizes by membership tier, showing the tier name and that tier's commission.
 * setItemView picks the gold, silver or copper commission fields by matching the type text, then
 * builds orange, size 14 text for them through SpanHelper.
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

public class RealPrizeDialogAdapter extends FddBaseAdapter<DealPrizeBean> {

	public RealPrizeDialogAdapter(Context context) {
		super(context);
	}
	private void setItemView(RealPrizeItemHolder holder,DealPrizeBean bean){
		// Color read per row from resources and passed to every SpanHelper call.
		int orangeColor=mContext.getResources().getColor(R.color.property_orange_color);
		String type=bean.getType();
		// An empty type or an unknown tier shows a pending commission, not a recycled row's.
		holder.commissionText.setText("奖金待定");
		// With no type, typeText gets the same empty or null type and the commission stays
		// pending.
		if(!TextUtils.isEmpty(type)){
			holder.typeText.setText(bean.getType());
			if(type.equals("金牌会员")){
				// Per tier: a minimum with a maximum gives a range of min and unit, then " — " max
				// and unit; a minimum alone gives a single value; no minimum gives the pending
				// text.
				if(!TextUtils.isEmpty(bean.getGoldCommissionMin())){
					if(!TextUtils.isEmpty(bean.getGoldCommissionMax())){
						holder.commissionText.setText(SpanHelper.buildRangeText("" + bean.getGoldCommissionMin(), bean.getGoldsCommissionsMinUnit(), " — "+bean.getGoldCommissionMax(), bean.getGoldsCommissionsMaxUnit(), orangeColor, 14));	
					}else {
						holder.commissionText.setText(SpanHelper.buildValueText(bean.getGoldCommissionMin(), bean.getGoldsCommissionsMinUnit(), orangeColor, 14));
					}
				}else {
					holder.commissionText.setText("奖金待定");
				}
		}else if(type.equals("银牌会员")){
			if(!TextUtils.isEmpty(bean.getSilversCommissionsMin())){
				if(!TextUtils.isEmpty(bean.getSilversCommissionMax())){
					holder.commissionText.setText(SpanHelper.buildRangeText("" + bean.getSilversCommissionsMin(), bean.getSilversCommissionsMinUnit(), " — "+bean.getSilversCommissionMax(), bean.getSilversCommissionsMaxUnit(), orangeColor, 14));	
				}else {
					holder.commissionText.setText(SpanHelper.buildValueText(bean.getSilversCommissionsMin(), bean.getSilversCommissionsMinUnit(), orangeColor, 14));
				}
			}else {
				holder.commissionText.setText("奖金待定");
			}
			
        }else if(type.equals("铜牌会员")){
        	// Copper follows the same rule with its own fields and units.
        	if(!TextUtils.isEmpty(bean.getCoppersCommissionsMin())){
				if(!TextUtils.isEmpty(bean.getCoppersCommissionMax())){
					holder.commissionText.setText(SpanHelper.buildRangeText("" + bean.getCoppersCommissionsMin(), bean.getCoppersCommissionsMinUnit(), " — "+bean.getCoppersCommissionMax(), bean.getCoppersCommissionsMaxUnit(), orangeColor, 14));	
				}else {
					holder.commissionText.setText(SpanHelper.buildValueText(bean.getCoppersCommissionsMin(), bean.getCoppersCommissionsMinUnit(), orangeColor, 14));
				}
			}else {
				holder.commissionText.setText("奖金待定");
			}
        	
        }
			
		}else{
			holder.typeText.setText(type);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RealPrizeItemHolder holder=null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.real_item_layout, null);
			holder = new RealPrizeItemHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (RealPrizeItemHolder) convertView.getTag();
		}

		// Each position must hold a non-null bean, as setItemView dereferences it at once.
		DealPrizeBean bean = items.get(position);
		setItemView(holder, bean);
		return convertView;
	}

}
