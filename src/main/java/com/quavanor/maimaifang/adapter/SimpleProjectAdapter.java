package com.quavanor.maimaifang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavanor.core.adapter.FddBaseAdapter;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.bean.SimpleProjectBean;

/**
 * Plain list of project names.
 */
public class SimpleProjectAdapter extends FddBaseAdapter<SimpleProjectBean> {

    public SimpleProjectAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProjectNameViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.dialog_list_item, null);
            convertView.findViewById(R.id.imgSelected).setVisibility(View.GONE);
            holder = new ProjectNameViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ProjectNameViewHolder) convertView.getTag();
        }
        holder.nameText.setText(getItem(position).getProjectName());
        return convertView;
    }
}
