/*
 * Shows four performance totals fetched from /performance in MagicTextView labels held by a
 * MagicLinearLayout. setupViews records the visible window height in a static field, registers the
 * four labels with the layout and starts the request. When the response arrives, showAchievement
 * sets the values, and refreshLayout records each label's vertical position in the window before
 * asking the layout to refresh.
 */
package com.quavanor.maimaifang.ui.user;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.quavanor.core.http.ApiClient;
import com.quavanor.core.http.RequestListener;
import com.quavanor.core.http.response.HttpResponse;
import com.quavanor.core.util.LogUtil;
import com.quavanor.core.util.ParamsUtils;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.bean.Achievement;
import com.quavanor.maimaifang.ui.base.BaseActivity;
import com.quavanor.maimaifang.widget.MagicLinearLayout;
import com.quavanor.maimaifang.widget.MagicTextView;

import org.apache.http.HttpStatus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 我的业绩
 */
public class UserAchievementActivity extends BaseActivity {
    static final String TAG = UserAchievementActivity.class.getSimpleName();
    /**
     * Scratch buffer reused by adjustLocation; index 1 receives the view's y coordinate in the
     * window.
     */
    private int[] location = new int[2];
    private MagicLinearLayout scrollLayout;
    private MagicTextView rengouView;
    private MagicTextView daofangView;
    private MagicTextView zongView;
    private MagicTextView daikanView;
    /**
     * Public and static, so it holds the height of the visible display frame measured by whichever
     * instance ran setupViews most recently.
     */
    public static int windowHeight;

    @Override
    public int getLayoutId() {
        return R.layout.user_achievement_layout;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        titleBar.setBackgroundColor(Color.TRANSPARENT);
        titleText.setText("我的业绩");
    }

    @Override
    public void initViews() {
        super.initViews();

        setupViews();
    }

    /**
     * Hands the label its current y position in the window. It is called from refreshLayout after
     * the values are set, so the positions are read at response time rather than at setup.
     */
    private void adjustLocation(MagicTextView v) {
        v.getLocationInWindow(location);
        v.setLocHeight(location[1]);
    }

    private void setupViews() {

        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        windowHeight = frame.height();

        scrollLayout = (MagicLinearLayout) findViewById(R.id.magic_scroll);
        rengouView = (MagicTextView) findViewById(R.id.rengou_txt);
        daofangView = (MagicTextView) findViewById(R.id.daofang_txt);
        zongView = (MagicTextView) findViewById(R.id.zong_txt);
        daikanView = (MagicTextView) findViewById(R.id.daikan_txt);

        scrollLayout.addMagicView(rengouView);
        scrollLayout.addMagicView(daofangView);
        scrollLayout.addMagicView(zongView);
        scrollLayout.addMagicView(daikanView);

        loadAchievement();
    }

    /**
     * 加载业绩信息
     */
    private void loadAchievement() {
        // Offline, no request is made and the labels keep their layout contents.
        if (!isNetworkAvailable()) {
            return;
        }
        Map<String, String> map = ParamsUtils.createParams();
        ApiClient.request("/performance", map, new RequestListener() {
            @Override
            public void requestCallback(HttpResponse response) {
                if (response.getCode() == HttpStatus.SC_OK) {
                    try {
                        JSONObject object = response.getJson();
                        String temp = object.getString("data");
                        Achievement achievement = JSON.parseObject(temp, Achievement.class);
                        showAchievement(achievement);
                    } catch (JSONException e) {
                        LogUtil.error(TAG, e.toString());
                    }
                } else {
                    showToast(response.getMessage());
                }
            }
        });

    }

    /**
     * 显示业绩
     */
    private void showAchievement(Achievement achievement) {
        rengouView.setValue(achievement.getZongRengou());
        daofangView.setValue(achievement.getZongDaofang());
        zongView.setValue(achievement.getZongBaobei());
        daikanView.setValue(achievement.getZongDaikan());

        refreshLayout();
    }

    private void refreshLayout() {
        // The four labels are measured in the same order they were registered with addMagicView.
        adjustLocation(rengouView);
        adjustLocation(daofangView);
        adjustLocation(zongView);
        adjustLocation(daikanView);
        scrollLayout.refresh(1, 0);
    }
    /**
     * The handler is empty, so clicks routed here do nothing.
     */
    @Override
    public void onClickListener(View v) {

    }
}
