/*
 * Treats a touch on a roast row as a tap when the finger lifts within DeviceUtils.dip2px(10)
 * pixels, vertically, of where it went down. It then builds a TopicDetailActivity intent carrying
 * the bean and hands it to the adapter's callback with request code 2.
 */
package com.quavanor.maimaifang.adapter;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.quavanor.core.util.DeviceUtils;
import com.quavanor.maimaifang.bean.RoastBean;
import com.quavanor.maimaifang.ui.square.TopicDetailActivity;

class RoastTouchListener implements View.OnTouchListener {

    final RoastAdapter adapter;

    final RoastBean bean;

    RoastTouchListener(RoastAdapter adapter, RoastBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // adapter.y is shared across all rows; each ACTION_DOWN overwrites it for the UP that
            // follows.
            adapter.y = (int) event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // only a tap, not a scroll, opens the topic
            if (Math.abs(event.getY() - adapter.y) < DeviceUtils
                    .dip2px(adapter.mContext, 10.0F)) {
                adapter.uMengOnEvent("review_topic_entry");
                Intent intent = new Intent(adapter.mContext,
                        TopicDetailActivity.class);
                intent.putExtra("roast", bean);
                if (adapter.actionCallBack != null) {
                    adapter.actionCallBack.dispatch(intent, 2);
                }
            }
        }
        // Returning true consumes every event, including moves and cancels, so the view's own
        // click handling never runs.
        return true;
    }
}
