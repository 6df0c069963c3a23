/*
 * Finishes registration for RegisterActivity. On HTTP 200 it saves the new session and the push
 * alias, clears cached user data and binds push. It then sends the user either to gesture-lock
 * setup or straight to PropertyActivity. Other codes are reported as a dialog or a toast. The
 * register button is re-enabled on every path, including a JSONException.
 */
package com.quavanor.maimaifang.ui.user;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.quavanor.core.http.RequestListener;
import com.quavanor.core.http.response.HttpResponse;
import com.quavanor.core.util.LogUtil;
import com.quavanor.core.util.PrefsUtils;
import com.quavanor.core.util.ViewUtils;
import com.quavanor.maimaifang.bean.PushBean;
import com.quavanor.maimaifang.ui.gesture.LockSetupActivity;
import com.quavanor.maimaifang.ui.property.PropertyActivity;

import org.apache.http.HttpStatus;
import org.json.JSONException;

class RegisterCallback implements RequestListener {
    final RegisterActivity activity;

    RegisterCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * Handles the registration response. On success the session and push alias are stored, cached
     * user info is cleared and loaded for the new user, and push is bound before navigating.
     */
    @Override
    public void requestCallback(HttpResponse response) {
        LogUtil.d("====resultInfo=====" + response.toString());
        if (response.getCode() == HttpStatus.SC_OK) {
            try {
                String session = response.getSession();
                PushBean pushBean = JSON.parseObject(response.getJson().getString("data"), PushBean.class);
                PrefsUtils.getInstance(activity.context).putString("staffId", pushBean.getAlias());
                PrefsUtils.getInstance(activity.context).putString("session", session);
                // Resets the binding counter for the new account.
                PrefsUtils.getInstance(activity.context).putInt("binding_count", 0);
                // The cache string is emptied and the in-memory user is nulled before
                // loadUserInfo, so a previous user's data is not reused.
                PrefsUtils.getInstance(activity.context).putString("user_cache", "");
                activity.app.setUserInfo(null);
                activity.app.loadUserInfo(null);
                activity.app.setLocating(true);
                activity.bindPush(pushBean);
                LogUtil.d("====session saved===");
                // The flag defaults to false, so a device with no saved gesture always goes to
                // setup.
                boolean gestureSet = activity.getSharedPreferences("gesture_lock_file", Context.MODE_PRIVATE).getBoolean("gesture_key", false);
                LogUtil.d("====isGesture=====" + gestureSet);
                if (!gestureSet) {
                    Intent intent = new Intent();
                    intent.putExtra("lock_action_key", 0);
                    intent.setClass(activity.context, LockSetupActivity.class);
                    // Request code 1 matches RegisterActivity.onActivityResult. The activity is
                    // not finished here so that it can receive the result.
                    activity.startActivityForResult(intent, 1);
                } else {
                    activity.startActivity(new Intent(activity.context, PropertyActivity.class));
                    activity.finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (response.getCode() != 0) {
            activity.showErrorDialog(response);
        } else {
            ViewUtils.showToast(activity.context, response.getMessage());
        }
        activity.registerButton.setEnabled(true);
    }
}
