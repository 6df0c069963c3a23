/*
 * Sends a roast operate request when the adapter reports a usable network and, on status 0, stores
 * the returned count on the bean. The bean's first-click flag picks both the operateType sent and
 * the success path: when it is set, 0 is sent and the flag is simply cleared; when it is unset, 1
 * is sent and the row blinks before its click status resets. ivHot and tvHot live on the adapter,
 * so they hold the views of whichever row was clicked last.
 */
package com.quavanor.maimaifang.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.core.http.RequestListener;
import com.quavanor.core.http.ApiClient;
import com.quavanor.core.http.response.HttpResponse;
import com.quavanor.core.util.ParamsUtils;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.bean.RoastBean;

import java.util.Map;

class RoastOperateListener implements View.OnClickListener {

    final RoastAdapter adapter;

    final RoastBean roast;

    RoastOperateListener(RoastAdapter adapter, RoastBean bean) {
        this.adapter = adapter;
        roast = bean;
    }

    @Override
    public void onClick(final View view) {
        if (adapter.toCheckNetWorkValid()) {
            // The blink below animates the clicked row's like icon and count.
            adapter.ivHot = (ImageView) view.findViewById(R.id.zan_imageview);
            adapter.tvHot = (TextView) view.findViewById(R.id.roast_zuan);
            // The id becomes text by concatenation, e.g. id 42 is sent as "42".
            Map<String, String> paramsMap = ParamsUtils.newParams();
            paramsMap.put("roastId", roast.getId() + "");
            paramsMap.put("type", "1");
            if (!roast.isFirstClick()) {
                paramsMap.put("operateType", "1");
            } else {
                paramsMap.put("operateType", "0");
            }
            ApiClient.request(
                    "/roast/roastOperate", paramsMap,
                    new RequestListener() {

                        @Override
                        public void requestCallback(HttpResponse result) {
                            Map<String, Object> map = result.getData();
                            // Only status 0 is handled; other statuses change nothing.
                            switch (result.getStatus()) {
                                case 0:
                                    // The count arrives as a Double, e.g. 12.0 becomes 12; a
                                    // missing or non-Double count throws here.
                                    int count = ((Double) map.get("count"))
                                            .intValue();
                                    roast.setCurrentClick(count);
                                    if (!roast.isFirstClick()) {
                                        roast.setClickStatus(1);
                                        AnimatorSet set = new AnimatorSet();
                                        // a1 brings the clicked view to full opacity in 100 ms;
                                        // an1 to an3 then take the icon to 0.3, 1 and 0.3, at 100
                                        // ms each.
                                        ObjectAnimator a1 = ObjectAnimator
                                                .ofFloat(view, "alpha", 1f).setDuration(100);
                                        ObjectAnimator an1 = ObjectAnimator
                                                .ofFloat(adapter.ivHot, "alpha", 0.3f).setDuration(100);
                                        ObjectAnimator an2 = ObjectAnimator
                                                .ofFloat(adapter.ivHot, "alpha", 1f).setDuration(100);
                                        ObjectAnimator an3 = ObjectAnimator
                                                .ofFloat(adapter.ivHot, "alpha", 0.3f).setDuration(100);
                                        // Fires about 400 ms after start (a1 plus three 100 ms
                                        // steps), resetting this roast's click status to 0 and
                                        // refreshing the list.
                                        an3.addListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(
                                                    Animator animation) {
                                                adapter.setClickStatus(roast, 0);
                                                adapter.notifyDataSetChanged();
                                            }
                                        });
                                        ObjectAnimator a2 = ObjectAnimator.ofFloat(
                                                adapter.tvHot, "alpha", 1f).setDuration(1500);
                                        set.playSequentially(a1, an1, an2, an3);
                                        // This second call adds a separate chain from a1, so a2's
                                        // 1500 ms count fade starts alongside an1 and runs on past
                                        // the blink.
                                        set.playSequentially(a1, a2);
                                        set.start();
                                    } else {
                                        // The success branch re-reads the flag rather than
                                        // remembering the value sent; clearing it here makes the
                                        // next click send 1.
                                        roast.setFirstClick(false);
                                        adapter.notifyDataSetChanged();
                                    }
                                    adapter.loadingDialog.cancel();
                                    break;
                            }
                        }
                    });
        }
    }
}
