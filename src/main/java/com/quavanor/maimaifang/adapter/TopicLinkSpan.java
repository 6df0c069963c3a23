/*
 * A clickable span that wraps a URLSpan. When clicked, it opens TopicListActivity from the
 * adapter's context, with the span's URL text as the search_topic extra.
 */
package com.quavanor.maimaifang.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.quavanor.maimaifang.ui.square.TopicListActivity;

class TopicLinkSpan extends ClickableSpan {

    final URLSpan span;

    final RoastAdapter adapter;

    TopicLinkSpan(RoastAdapter adapter, URLSpan span) {
        this.adapter = adapter;
        this.span = span;
    }

    @Override
    public void onClick(View widget) {
        // TextUtils.isEmpty covers both null and empty URLs, so such a click opens nothing.
        if (!TextUtils.isEmpty(span.getURL())) {
            Intent intent = new Intent(adapter.mContext,
                    TopicListActivity.class);
            intent.putExtra("search_topic", span.getURL());
            adapter.mContext.startActivity(intent);
        }
    }
}
