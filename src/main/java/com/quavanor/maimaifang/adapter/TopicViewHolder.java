/*
 * Holds one TopicAdapter row's views; only owner is set here, so the adapter assigns the rest.
 */
package com.quavanor.maimaifang.adapter;

import android.view.View;
import android.widget.TextView;

class TopicViewHolder {
	TopicViewHolder(final TopicAdapter owner) {
		this.owner = owner;
	}

	final TopicAdapter owner;
	View contentView;
	TextView titleText;
	TextView contentText;
	TextView authorText;
	TextView timeText;
	TextView countText;
	View dividerView;
}
