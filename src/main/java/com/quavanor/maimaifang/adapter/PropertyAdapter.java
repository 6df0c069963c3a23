/*
 * Binds property listing rows with name, address, counts, distance from the stored location, unit
 * and total price, tags, commission and a sized cover image. getView recycles rows through a
 * holder and shows a notice view on the first row, then passes each bean to setItemView, which
 * calls setTags. For a clickable row, the host activity is the click listener and the bean is the
 * root view's tag, so the activity can read which property was tapped.
 */
package com.quavanor.maimaifang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavanor.core.adapter.FddBaseAdapter;
import com.quavanor.core.util.CommonUtils;
import com.quavanor.core.util.PrefsUtils;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.bean.PropertyBean;
import com.quavanor.maimaifang.util.GeoHelper;
import com.quavanor.maimaifang.util.ImageLoadHelper;
import com.quavanor.maimaifang.util.SpanHelper;
import com.quavanor.maimaifang.ui.property.PropertyActivity;
import com.quavanor.maimaifang.ui.user.UserStarActivity;

public class PropertyAdapter extends FddBaseAdapter<PropertyBean> {
	boolean flag;
	/**
	 * Field initializers run after super(context) returns, so the stored location is read from
	 * preferences once per adapter, with an empty string when a key is missing.
	 */
	double latitude=GeoHelper.parseDouble(PrefsUtils.getInstance(mContext).getString("Latitude", ""));
	double longitude =GeoHelper.parseDouble(PrefsUtils.getInstance(mContext).getString("Longitude", ""));
	public PropertyAdapter(Context context,boolean flag) {
		super(context);
		this.flag=flag;
	}
	private void setItemView(PropertyItemHolder holder,PropertyBean bean){
		// Rows are made clickable only in a PropertyActivity with flag set, or in a
		// UserStarActivity whatever the flag.
		if(flag&&mContext instanceof PropertyActivity){
			holder.root.setOnClickListener((PropertyActivity)mContext);
			holder.root.setTag(bean);
		}else if(mContext instanceof UserStarActivity){
			
			holder.root.setOnClickListener((UserStarActivity)mContext);
			holder.root.setTag(bean);
		
		}
		holder.nameText.setText(bean.getName());
		holder.addressText.setText(bean.getCityName()+bean.getAddress());
		holder.agentCountText.setText(bean.getCooperationAgent()+"");
		holder.customerCountText.setText(bean.getIntentionCustomer()+"");
		holder.dealCountText.setText(bean.getDealNumber()+"");
		holder.distanceText.setText(GeoHelper.getDistance(latitude, longitude, bean.getPointY(), bean.getPointX()));
		int orangeColor=mContext.getResources().getColor(R.color.property_orange_color);
		if(bean.getPrice()==0){
			holder.priceText.setText("售价待定");
			holder.priceLayout.setVisibility(View.GONE);
		}else {
			holder.priceText.setText(SpanHelper.buildPriceText(bean.getPrice()+"", "", orangeColor, 14, 12));
			holder.priceLayout.setVisibility(View.VISIBLE);
		}
		setTags(holder, bean);
		if(bean.getMinTotalPrice()==0){
			holder.totalPriceText.setText("总价待定");
			holder.totalPriceLayout.setVisibility(View.GONE);
		}else if(bean.getMinTotalPrice()>10000){           
			holder.totalPriceText.setText(SpanHelper.buildPriceText(bean.getMinTotalPrice()/10000+"", "", orangeColor, 14, 12));
			holder.totalPriceLayout.setVisibility(View.VISIBLE);
		}else {
			holder.totalPriceText.setText(SpanHelper.buildPriceText(bean.getMinTotalPrice()+"", "", orangeColor, 14, 12));
			holder.totalPriceLayout.setVisibility(View.VISIBLE);
		}
		holder.commissionText.setText(bean.getCommission());
		boolean wifiMode=PrefsUtils.getInstance(mContext).getBoolean("wifi_mode_key", false);
	    // This local flag shadows the constructor's flag and carries the Wi-Fi state to the image
	    // loader, next to the Wi-Fi mode preference.
	    boolean flag=CommonUtils.isWifiConnected(mContext);
	    int width= CommonUtils.dip2px(mContext, 165);
	    int height= CommonUtils.dip2px(mContext, 121);
	    // Size suffix from 165 by 121 dp in pixels; if dip2px returns 330 and 242, the suffix is
	    // ".330x242".
	    String afterUrl="."+width+"x"+height;
	    ImageLoadHelper.loadSizedImage(bean.getDefPic(), holder.image,wifiMode,R.drawable.icon_default_property,flag,afterUrl);
	}
	
	/**
	 * Fills tag views from the right: one tag uses tag3, two use tag2 and tag3, three use all. All
	 * three start invisible, so an empty array or more than three tags shows none.
	 */
	private void setTags(PropertyItemHolder holder,PropertyBean bean){
		holder.tag1.setVisibility(View.INVISIBLE);
		holder.tag2.setVisibility(View.INVISIBLE);
		holder.tag3.setVisibility(View.INVISIBLE);
		if(bean.getTags().length<1)return;
		if(bean.getTags().length==1){
			holder.tag3.setText(bean.getTags()[0]);
			holder.tag3.setVisibility(View.VISIBLE);
		}
		if(bean.getTags().length==2){
			holder.tag2.setText(bean.getTags()[0]);
			holder.tag3.setText(bean.getTags()[1]);
			holder.tag2.setVisibility(View.VISIBLE);
			holder.tag3.setVisibility(View.VISIBLE);
			
			
		}
		if(bean.getTags().length==3){
			holder.tag1.setText(bean.getTags()[0]);
			holder.tag2.setText(bean.getTags()[1]);
			holder.tag3.setText(bean.getTags()[2]);
			holder.tag1.setVisibility(View.VISIBLE);
			holder.tag2.setVisibility(View.VISIBLE);
			holder.tag3.setVisibility(View.VISIBLE);
		}
		
		
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PropertyItemHolder holder=null;
		if(convertView==null){
			convertView=LayoutInflater.from(mContext).inflate(R.layout.property_item_layout, null);
			holder=new PropertyItemHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder=(PropertyItemHolder) convertView.getTag();
		}
		
		PropertyBean bean=getItem(position);
		// Only the first row in a PropertyActivity with flag set shows the notice view; every
		// other row hides it, since recycled views may still carry it.
		if(flag&&position==0&&mContext instanceof PropertyActivity){
			holder.noticeView.setVisibility(View.VISIBLE);
			holder.noticeView.setOnClickListener((PropertyActivity)mContext);
		}else {
			holder.noticeView.setVisibility(View.GONE);
		}
		if(bean!=null){
			setItemView(holder, bean);
		}

		if (getCount() == 1) {
			holder.divider.setVisibility(View.GONE);
		}else {
			holder.divider.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
	/**
	 * Removes the item at position and refreshes the list; position must be a valid index.
	 */
	public void remove(int position){
		items.remove(position);
		notifyDataSetChanged();
	}
}
