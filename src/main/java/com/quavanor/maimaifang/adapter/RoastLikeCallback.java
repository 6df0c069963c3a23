/*
 * Handles the server reply to a like toggle for one roast. On HTTP 200 it flips the bean's
 * isFirstClick flag, moves its top count by one, shows a toast and refreshes the adapter so the
 * icon and count redraw; any other code shows the response message.
 */
package com.quavanor.maimaifang.adapter;

import com.quavanor.core.http.RequestListener;
import com.quavanor.core.http.response.HttpResponse;
import com.quavanor.core.util.CommonUtils;

import org.apache.http.HttpStatus;

class RoastLikeCallback implements RequestListener {
    final RoastOperateListener itemClick;

    RoastLikeCallback(RoastOperateListener itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    public void requestCallback(HttpResponse response) {
        if (response.getCode() == HttpStatus.SC_OK) {
            // isFirstClick false means the post was liked, so success here is an unlike and the
            // count drops, e.g. 5 to 4.
            if (!this.itemClick.roast.isFirstClick()) {
                CommonUtils.showToast(this.itemClick.adapter.mContext, "取消点赞");
                this.itemClick.roast.setFirstClick(true);
                this.itemClick.roast.setTop(this.itemClick.roast.getTop() - 1);
            } else {
                CommonUtils.showToast(this.itemClick.adapter.mContext, "成功点赞");
                this.itemClick.roast.setFirstClick(false);
                this.itemClick.roast.setTop(this.itemClick.roast.getTop() + 1);
            }

            this.itemClick.adapter.notifyDataSetChanged();
        } else {
            CommonUtils.showToast(this.itemClick.adapter.mContext, response.getMessage());
        }

    }
}
