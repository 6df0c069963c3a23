/*
 * ClickListenerBase subclass that keeps the TopicAdapter it is built with as its owner.
 */
package com.quavanor.maimaifang.adapter;

import android.view.View;

import com.quavanor.maimaifang.widget.ClickListenerBase;

class TopicClickListener extends ClickListenerBase {
	final TopicAdapter owner;
	TopicClickListener(TopicAdapter owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View view) {
	}
}
