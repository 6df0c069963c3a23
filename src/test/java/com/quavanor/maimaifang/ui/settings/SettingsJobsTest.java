/*
 * Exercises the entries of the user settings screen. Each entry is opened by clicking its view,
 * and the test takes the activity that the click starts. The tests cover saving mode and push
 * switching from the profile, the built-in FAQ, feedback sent to the test server, and the version
 * line on the about screen. They also cover two web pages that are opened offline and only load
 * their URL once the test goes online and taps reload.
 */
package com.quavanor.maimaifang.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;

import com.quavanor.core.util.AppUtils;
import com.quavanor.maimaifang.AppTestBase;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.ui.user.UserInfoActivity;
import com.quavanor.maimaifang.ui.user.UserSettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SettingsJobsTest extends AppTestBase {

    /** Opens the settings entry with the id and returns the screen it starts. */
    private static <T extends Activity> T open(int entry) {
        UserSettingActivity settings = launch(UserSettingActivity.class, new Intent());
        settings.findViewById(entry).performClick();
        return next(settings);
    }

    private static String loaded(Activity a) {
        // Reads, through Robolectric's WebView shadow, the last URL handed to the page's WebView.
        return shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /** Opens the settings entry offline, goes online, taps its reload button and returns the URL it loads. */
    private static String reloadedOnline(int entry) {
        // Going offline comes before open, and online(true) comes after it. That way the URL
        // checked by callers can only come from the reload tap, not from the page's first start.
        online(false);
        Activity page = open(entry);
        online(true);
        page.findViewById(R.id.btnReLoad).performClick();
        return loaded(page);
    }

    @Test
    public void j51SettingsFromTheProfileSwitchSavingModeAndPush() {
        signIn("13900000001", "上海");
        UserInfoActivity me = launch(UserInfoActivity.class, new Intent());
        closeGuide(me, "user_guide");
        me.findViewById(R.id.imgRight).performClick();
        UserSettingActivity settings = next(me);
        // One tap on the saving-mode entry must be enough for the app to report wifi mode.
        settings.findViewById(R.id.setting_wifi_mode).performClick();
        assertTrue(app().isWifiMode());
        // The first tap on the push entry stops push. The second turns it back on and stores
        // push_key as true.
        settings.findViewById(R.id.setting_push).performClick();
        assertTrue(JPushInterface.isPushStopped(app())); // on since the guide
        settings.findViewById(R.id.setting_push).performClick();
        assertTrue(prefs().getBoolean("push_key", false));
        assertFalse(JPushInterface.isPushStopped(app()));
    }

    @Test
    public void j52BuiltInFaq() {
        // No sign-in is done here, so the built-in FAQ list and its detail must work without a
        // user.
        QuestionActivity faq = open(R.id.setting_question);
        tapRow((ListView) faq.findViewById(R.id.list), "什么是麦秸、麦粒？");
        QuestionDetailActivity detail = next(faq);
        // The detail must repeat the tapped question as its title, and its content must hold the
        // rule that 100 straw make 1 grain.
        assertEquals("什么是麦秸、麦粒？", text(detail, R.id.q_detail_title));
        assertTrue(text(detail, R.id.q_detail_content).contains("100麦秸=1麦粒"));
    }

    @Test
    public void j53WebFaqOpenedOfflineLoadsOnceOnline() {
        assertEquals("http://help.example/faq", reloadedOnline(R.id.setting_question_web));
    }

    @Test
    public void j54Feedback() {
        final FeedBackActivity feedback = open(R.id.setting_feedback);
        type(feedback, R.id.et_feedback_content, "希望增加夜间模式");
        feedback.findViewById(R.id.btn_feedback_commit).performClick();
        // The feedback screen finishes itself after sending. The test server's record of received
        // feedback must then hold only the typed text.
        idleUntil(feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertEquals("[希望增加夜间模式]", server.feedback().toString());
    }

    @Test
    public void j55About() {
        // The expected line is built from the app's own version name, so the check still holds
        // when the version changes.
        assertEquals("当前版本：V" + AppUtils.getVersionName(app()), text(open(R.id.setting_about), R.id.current_version));
    }

    @Test
    public void j56DownloadPageOpenedOfflineLoadsOnceOnline() {
        assertEquals("http://app.example/sharePage/renrenShare.html", reloadedOnline(R.id.setting_download));
    }
}
