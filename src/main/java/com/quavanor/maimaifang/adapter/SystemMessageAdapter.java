package com.quavanor.maimaifang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavanor.core.adapter.FddBaseAdapter;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.bean.MainMessageBean;

/**
 * System messages: icon, latest text and time, and a "new" mark while unread messages remain.
 */
public class SystemMessageAdapter extends FddBaseAdapter<MainMessageBean> {

    public SystemMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SystemMessageViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.system_message_item, null);
            holder = new SystemMessageViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (SystemMessageViewHolder) convertView.getTag();
        }
        MainMessageBean bean = getItem(position);
        if (bean.getMsgIcon() != 0) {
            holder.messageIcon.setImageResource(bean.getMsgIcon());
        }
        holder.contentText.setText(bean.getNewMsg());
        holder.timeText.setText(bean.getNewMsgTime());
        holder.newIcon.setVisibility(bean.getNewMessageCount() > 0 ? View.VISIBLE : View.GONE);
        holder.shareDesView.setVisibility(View.GONE);
        return convertView;
    }
}
