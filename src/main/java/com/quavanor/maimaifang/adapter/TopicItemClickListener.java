/*
 * Click handler for one topic row. It logs a review_topic_entry event through the owner adapter
 * and builds an Intent for TopicDetailActivity that carries the row's RoastBean as roast. It then
 * passes that Intent, with code 2, to the adapter's action callback.
 */
package com.quavanor.maimaifang.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.quavanor.maimaifang.bean.RoastBean;
import com.quavanor.maimaifang.ui.square.TopicDetailActivity;

class TopicItemClickListener implements OnClickListener {
	final TopicAdapter owner;
	final RoastBean bean;

	TopicItemClickListener(final TopicAdapter owner, final RoastBean bean) {
		this.owner = owner;
		this.bean = bean;
	}

	@Override
	public void onClick(View view) {
		owner.uMengOnEvent("review_topic_entry");
		Intent intent = new Intent(owner.mContext, TopicDetailActivity.class);
		intent.putExtra("roast", bean);
		// With no callback set, the intent is dropped; this listener never starts the activity
		// itself.
		if (owner.actionCallBack != null) {
			owner.actionCallBack.onActionResult(intent, 2);
		}
	  
	}
}
