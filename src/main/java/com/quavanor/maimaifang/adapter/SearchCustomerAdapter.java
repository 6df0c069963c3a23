/*
 * Binds CustomerSearchBean items into customer_item rows through a SearchCustomerViewHolder kept
 * in the view's tag. No click is handled here. The phone icon carries the phone number as its tag
 * for the activity. Both buttons share a SearchCustomerHolder tag holding the bean and its
 * position, so whoever handles the click can find the customer. Every button property is set in
 * both branches, because recycled rows still carry the previous customer's state.
 */
package com.quavanor.maimaifang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavanor.core.adapter.FddBaseAdapter;
import com.quavanor.core.util.DeviceUtils;
import com.quavanor.core.util.ViewUtils;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.bean.CustomerSearchBean;
import com.quavanor.maimaifang.ui.base.BaseActivity;
import com.quavanor.maimaifang.ui.customer.SearchResultFragment;

/**
 * Customer search results in the customer card layout. The phone icon goes to the activity, the
 * recommend (left) and viewing (right) buttons to the fragment with a SearchCustomerHolder tag. A
 * customer who may not be taken to a viewing yet gets the protection notice on the right button.
 */
public class SearchCustomerAdapter extends FddBaseAdapter<CustomerSearchBean> {

    /**
     * Gets the phone icon clicks; the constructor's cast fails for any context that is not a
     * BaseActivity.
     */
    BaseActivity activity;
    private SearchResultFragment fragment;
    /**
     * A single listener shared by every row whose viewing button is disabled; it is given this
     * adapter.
     */
    private View.OnClickListener protectListener = new SearchCustomerProtectListener(this);

    /**
     * The context must be a BaseActivity, which handles phone icon taps.
     */
    public SearchCustomerAdapter(Context context, SearchResultFragment fragment) {
        super(context);
        activity = (BaseActivity) context;
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        SearchCustomerViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.customer_item, null);
            holder = new SearchCustomerViewHolder(this, view);
            view.setTag(holder);
        } else {
            holder = (SearchCustomerViewHolder) view.getTag();
        }
        CustomerSearchBean bean = getItem(position);
        int margin = DeviceUtils.dip2px(mContext, 10.0F);
        // Sets 10 dp on the sides and bottom, plus a top margin on the first row only. The gap
        // between cards is then one 10 dp bottom margin rather than 20.
        ViewUtils.setMargins(holder.contentView, margin, position == 0 ? margin : 0, margin, margin);
        holder.userNameText.setText(bean.name);
        // Shows addTime when it has text, otherwise baobeiTime.
        holder.timeText.setText(TextUtils.isEmpty(bean.addTime) ? bean.baobeiTime : bean.addTime);
        holder.phoneText.setText(bean.phone);
        holder.projectNameText.setText(bean.projectName);
        holder.phoneIcon.setOnClickListener(activity);
        holder.phoneIcon.setTag(bean.phone);

        // A new tag on each bind, so a recycled row never reports the customer it showed before.
        SearchCustomerHolder tag = new SearchCustomerHolder(this);
        tag.bean = bean;
        tag.position = position;

        // Status 1 or below can still be recommended; later stages only show their name.
        holder.leftButton.setTag(tag);
        // Clearing the listener makes the left button do nothing on a tap; its tag is set either
        // way.
        if (bean.status > 1) {
            holder.leftButton.setOnClickListener(null);
            holder.leftButton.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            holder.leftButton.setBackgroundResource(R.color.transparent);
            holder.leftIcon.setVisibility(View.GONE);
            holder.leftText.setText(bean.statusName);
            holder.leftText.setTextColor(Color.parseColor("#FA7123"));
        } else {
            holder.leftButton.setOnClickListener(fragment);
            holder.leftButton.setGravity(Gravity.CENTER);
            holder.leftButton.setBackgroundResource(R.drawable.bg_item_green_selector);
            holder.leftIcon.setVisibility(View.VISIBLE);
            holder.leftText.setText("推荐");
            holder.leftText.setTextColor(Color.parseColor("#33AF10"));
        }

        holder.rightButton.setTag(tag);
        // The text is the same in both states; only the colour, icon, background and listener
        // differ.
        holder.lookText.setText("带看");
        if (bean.daiKanFlag) {
            holder.rightButton.setOnClickListener(fragment);
            holder.lookText.setTextColor(Color.parseColor("#0F82CE"));
            holder.rightIcon.setImageResource(R.drawable.icon_look);
            holder.rightButton.setBackgroundResource(R.drawable.bg_item_blue_selector);
        } else {
            // A customer without daiKanFlag still gets a response to the tap, but it goes to
            // protectListener instead of the fragment.
            holder.rightButton.setOnClickListener(protectListener);
            holder.lookText.setTextColor(Color.parseColor("#DDDDDD"));
            holder.rightIcon.setImageResource(R.drawable.icon_look_disable);
            holder.rightButton.setBackgroundResource(R.color.transparent);
        }
        return view;
    }
}
