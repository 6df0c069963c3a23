package com.quavanor.maimaifang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavanor.core.adapter.FddBaseAdapter;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.bean.VisitDetailBean;

/**
 * 带看详情: who viewed, when, and how many viewings.
 */
public class VisitDetailAdapter extends FddBaseAdapter<VisitDetailBean> {

    public VisitDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VisitDetailViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.visit_detail_item, null);
            holder = new VisitDetailViewHolder(this);
            holder.nameText = (TextView) convertView.findViewById(R.id.visit_detail_name);
            holder.timeText = (TextView) convertView.findViewById(R.id.visit_detail_time);
            holder.contentText = (TextView) convertView.findViewById(R.id.visit_detail_count);
            convertView.setTag(holder);
        } else {
            holder = (VisitDetailViewHolder) convertView.getTag();
        }
        VisitDetailBean bean = getItem(position);
        holder.nameText.setText(bean.getNickName());
        holder.timeText.setText(bean.getCreateTime());
        holder.contentText.setText("带看" + bean.getCount() + "次");
        return convertView;
    }
}
