/*
 * Binds CustomerSearchBean history entries into search_history_row views, with a
 * SearchHistoryViewHolder kept in the tag. Each bind installs a new delete listener tied to that
 * row's bean. The listener deletes the record through the DAO from DaoProvider, removes it from
 * the adapter's items and redraws the list.
 */
package com.quavanor.maimaifang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavanor.core.adapter.FddBaseAdapter;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.bean.CustomerSearchBean;
import com.quavanor.maimaifang.db.DaoProvider;

/**
 * Customer search history: one name per row; the row's delete icon removes that entry from the
 * database and the list.
 */
public class SearchHistoryAdapter extends FddBaseAdapter<CustomerSearchBean> {

    public SearchHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchHistoryViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.search_history_row, null);
            holder = new SearchHistoryViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SearchHistoryViewHolder) convertView.getTag();
        }
        // Final so the anonymous listener captures the bean of this bind; a recycled row gets a
        // new listener on its next bind.
        final CustomerSearchBean bean = getItem(position);
        holder.contentText.setText(bean.name);
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DaoProvider.getCustomerSearchBeanDao(mContext).delete(bean);
                // Removes by object, not by position, so the right entry goes even after earlier
                // rows were deleted.
                items.remove(bean);
                notifyDataSetChanged();
            }
        });
        // The last row hides its divider. After a delete, notifyDataSetChanged binds the rows
        // again, so the new last row loses its divider too.
        holder.dividerView.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
        return convertView;
    }
}
