/*
 * Holds one ReviewAdapter row's views; the constructor sets only owner, so the adapter must assign
 * the view fields itself.
 */
package com.quavanor.maimaifang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ReviewItemHolder {
	ReviewItemHolder(final ReviewAdapter owner) {
		this.owner = owner;
	}

	final ReviewAdapter owner;
	TextView content;
	TextView name;
	ImageView image;
	TextView time;
	View divider;

}
