/*
 * Binds SaleBean items into sale_rank_item rows and reuses convertView through the SaleViewHolder
 * stored in its tag. Every view is set again on each bind, because a recycled row keeps whatever
 * its previous position set. setType only changes a field, so the list must be told to redraw
 * after calling it.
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
import com.quavanor.maimaifang.bean.SaleBean;
import com.quavanor.maimaifang.util.ImageLoadHelper;

/**
 * Agent ranking. Type 1 ranks by viewings (store ranking), type 2 by subscriptions (city
 * ranking). The first row carries the column header; the first three get a medal.
 */
public class SaleAdapter extends FddBaseAdapter<SaleBean> {

    /**
     * Indexed by position; rows from index 3 on hide the medal.
     */
    private static final int[] MEDALS = {R.drawable.rank_medal_first, R.drawable.rank_medal_second,
            R.drawable.rank_medal_third};

    /**
     * 1 shows viewings and any other value shows subscriptions; the default is 1.
     */
    private int type = 1;

    public SaleAdapter(Context context) {
        super(context);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SaleViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.sale_rank_item, null);
            holder = new SaleViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (SaleViewHolder) convertView.getTag();
        }
        SaleBean bean = getItem(position);
        boolean first = position == 0;
        holder.topView.setVisibility(first ? View.VISIBLE : View.GONE);
        holder.horizontalLine.setVisibility(first ? View.VISIBLE : View.GONE);
        holder.totalTitleText.setText(type == 1 ? "带看量" : "认购量");
        holder.nameText.setText(bean.getStaffName());
        holder.shopText.setText(bean.getStoreName());
        // Concatenating with "" turns the count into text; passing the int alone would make
        // setText treat it as a string resource id.
        holder.numText.setText("" + (type == 1 ? bean.getVisitNum() : bean.getRenGouNum()));
        if (position < MEDALS.length) {
            holder.sortImage.setImageResource(MEDALS[position]);
            holder.sortImage.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the space the medal takes, unlike GONE.
            holder.sortImage.setVisibility(View.INVISIBLE);
        }
        // The preference and the wifi state are read on every bind, so a change applies to the
        // next rows drawn. Both go to ImageLoadHelper together with a default drawable.
        boolean wifiMode = PrefsUtils.getInstance(mContext).getBoolean("wifi_mode_key", false);
        ImageLoadHelper.loadImage(bean.getHeadImg(), holder.headerImage, wifiMode, R.drawable.ic_photo_man,
                CommonUtils.isWifiConnected(mContext));
        // With a single item, row 0 is both first and last, so it shows the top view and the
        // bottom view together.
        boolean last = position == getCount() - 1;
        holder.lineView.setVisibility(last ? View.GONE : View.VISIBLE);
        holder.bottomView.setVisibility(last ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
