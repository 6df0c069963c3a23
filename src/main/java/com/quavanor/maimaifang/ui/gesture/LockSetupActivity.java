/*
 * Lets the user draw a pattern by tapping nine point views, and checks it on confirm. Each point
 * is recorded once, as a digit from 1 to 9, in pattern. Mode 0 takes the pattern twice, needs at
 * least four points, and stores it along with the gesture_key flag in gesture_lock_file when both
 * drawings match. Mode 1 compares the drawing with the stored pattern and returns RESULT_OK on a
 * match. initViews, confirm and onBackPressed all read the action set in initTitle.
 */
package com.quavanor.maimaifang.ui.gesture;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.quavanor.core.util.ViewUtils;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.ui.base.BaseActivity;

/**
 * Gesture lock over nine points. lock_action_key 0 sets a pattern (4 or more points, entered
 * twice); 1 asks for the saved pattern.
 */
public class LockSetupActivity extends BaseActivity {

    static final int[] POINT_IDS = {R.id.lock_point_1, R.id.lock_point_2, R.id.lock_point_3,
            R.id.lock_point_4, R.id.lock_point_5, R.id.lock_point_6, R.id.lock_point_7,
            R.id.lock_point_8, R.id.lock_point_9};

    int action;
    /**
     * Digits of the tapped points in tap order; for example, tapping points 1, 5, 9 and 6 gives
     * "1596".
     */
    StringBuilder pattern = new StringBuilder();
    String firstPattern;
    private TextView hintText;
    private SharedPreferences lockPrefs;

    @Override
    public int getLayoutId() {
        return R.layout.lock_setup_layout;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        // A missing extra gives 0, which is the mode for setting a pattern.
        action = getIntent().getIntExtra("lock_action_key", 0);
        titleText.setText(action == 0 ? "设置手势密码" : "解锁");
    }

    @Override
    public void initViews() {
        super.initViews();
        lockPrefs = getSharedPreferences("gesture_lock_file", MODE_PRIVATE);
        hintText = ViewUtils.findView(this, R.id.lock_hint);
        hintText.setText(action == 0 ? "请绘制手势密码，至少连接4个点" : "请绘制手势密码");
        for (int id : POINT_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.lock_reset).setOnClickListener(this);
        findViewById(R.id.lock_confirm).setOnClickListener(this);
    }

    @Override
    public void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.lock_reset:
                clearPattern();
                break;
            case R.id.lock_confirm:
                confirm();
                break;
            default:
                for (int i = 0; i < POINT_IDS.length; i++) {
                    // The indexOf check skips a point that is already in the pattern, so each
                    // digit appears at most once and a pattern holds at most nine digits.
                    if (v.getId() == POINT_IDS[i] && pattern.indexOf("" + (i + 1)) < 0) {
                        pattern.append(i + 1);
                        v.setSelected(true);
                    }
                }
                break;
        }
    }

    final void clearPattern() {
        pattern.setLength(0);
        for (int id : POINT_IDS) {
            findViewById(id).setSelected(false);
        }
    }

    private void confirm() {
        String entered = pattern.toString();
        // The drawing is cleared before any check, so every confirm, right or wrong, starts a
        // fresh drawing.
        clearPattern();
        if (action != 0) {
            if (entered.equals(lockPrefs.getString("gesture_pattern", ""))) {
                setResult(RESULT_OK);
                finish();
            } else {
                showToast("手势密码错误，请重新绘制");
            }
        } else if (entered.length() < 4) {
            showToast("至少连接4个点，请重新绘制");
        } else if (firstPattern == null) {
            firstPattern = entered;
            hintText.setText("请再次绘制手势密码");
        } else if (!firstPattern.equals(entered)) {
            firstPattern = null;
            hintText.setText("请绘制手势密码，至少连接4个点");
            showToast("两次绘制不一致，请重新绘制");
        } else {
            // commit writes synchronously, so the flag and the pattern are stored before the
            // screen closes.
            lockPrefs.edit().putBoolean("gesture_key", true).putString("gesture_pattern", entered).commit();
            showToast("手势密码设置成功");
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (action == 0) {
            super.onBackPressed();
        } else {
            // In unlock mode, back sends the whole task to the background instead of finishing, so
            // this screen stays on top of the task.
            moveTaskToBack(true);
        }
    }
}
