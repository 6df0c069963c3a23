/*
 * Renders each Question as a list row that shows only its title, using FddBaseAdapter to hold and
 * look up items. Each row is inflated once, and its views are cached in a QuestionViewHolder kept
 * in the view's tag.
 */
package com.quavanor.maimaifang.ui.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavanor.core.adapter.FddBaseAdapter;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.bean.Question;

class QuestionAdapter extends FddBaseAdapter<Question>{

	final QuestionActivity activity;

	public QuestionAdapter(QuestionActivity activity,Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        QuestionViewHolder holder;
        // A null convertView means there is no recycled row, so a row is inflated and its views
        // are cached. Otherwise the cached holder is reused and findViewById is skipped.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.question_list_item_layout, null);
            holder = new QuestionViewHolder(this);
			holder.titleView = (TextView)convertView.findViewById(R.id.question_title);
			holder.divider = convertView.findViewById(R.id.question_divider);
            convertView.setTag(holder);
        } else {
            holder = (QuestionViewHolder) convertView.getTag();
        }
        Question item = getItem(position);
        // Only the title is bound; the answer content is shown in the detail screen.
        holder.titleView.setText(item.getTitle());
        return convertView;
    }
	
}
