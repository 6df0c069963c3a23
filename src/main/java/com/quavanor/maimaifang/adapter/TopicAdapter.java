package com.quavanor.maimaifang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavanor.core.adapter.FddBaseAdapter;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.analytics.AnalyticsHelper;
import com.quavanor.maimaifang.bean.RoastBean;

/**
 * Posts of a topic list: topic, text, author, time and reply count. A tap on a row hands the
 * detail intent to the action callback.
 */
public class TopicAdapter extends FddBaseAdapter<RoastBean> {

    Context mContext;
    TopicActionCallback actionCallBack;

    public TopicAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * 友盟点击统计
     */
    final void uMengOnEvent(String eventId) {
        new AnalyticsHelper(mContext).sendEvent(eventId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopicViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.topic_list_item, null);
            holder = new TopicViewHolder(this);
            holder.contentView = convertView.findViewById(R.id.topic_item_layout);
            holder.titleText = (TextView) convertView.findViewById(R.id.topic_item_title);
            holder.contentText = (TextView) convertView.findViewById(R.id.topic_item_content);
            holder.authorText = (TextView) convertView.findViewById(R.id.topic_item_author);
            holder.timeText = (TextView) convertView.findViewById(R.id.topic_item_time);
            holder.countText = (TextView) convertView.findViewById(R.id.topic_item_count);
            holder.dividerView = convertView.findViewById(R.id.topic_item_divider);
            convertView.setTag(holder);
        } else {
            holder = (TopicViewHolder) convertView.getTag();
        }
        RoastBean bean = getItem(position);
        String content = bean.getContent();
        // The topic is the text between the first pair of '#', as in "#topic#text".
        int start = content.indexOf('#');
        int end = start < 0 ? -1 : content.indexOf('#', start + 1);
        holder.titleText.setText(end > start + 1 ? content.substring(start, end + 1) : "");
        holder.contentText.setText(content);
        holder.authorText.setText(bean.getName());
        holder.timeText.setText(bean.getCreateTime());
        holder.countText.setText("" + bean.getCommentNum());
        holder.contentView.setOnClickListener(new TopicItemClickListener(this, bean));
        holder.dividerView.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
        return convertView;
    }
}
