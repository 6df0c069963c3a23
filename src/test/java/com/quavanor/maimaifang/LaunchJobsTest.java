/*
 * Job tests of the app's start-up and sign-in paths, each run on the reset server and cleared
 * prefs that AppTestBase prepares. They cover the services set up on start, the location fix
 * reaching prefs, the signed-in user kept across a restart, the gesture asked for on screen-on,
 * the update dialog on the splash, an unknown session, the guide, login, registration, gesture
 * drawing and the city choice. The local helpers launch the splash or the lock screen and tap only
 * enabled views.
 */
package com.quavanor.maimaifang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.LocationClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanor.core.config.AppConfig;
import com.quavanor.core.http.ApiClient;
import com.quavanor.maimaifang.ui.gesture.LockSetupActivity;
import com.quavanor.maimaifang.ui.property.PropertyActivity;
import com.quavanor.maimaifang.ui.property.PropertySelectCityActivity;
import com.quavanor.maimaifang.ui.user.LoginActivity;
import com.quavanor.maimaifang.ui.user.RegisterActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.update.UpdateResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LaunchJobsTest extends AppTestBase {

    private static Activity splash() {
        return launch(WelcomeActivity.class, new Intent());
    }

    private static void tap(Activity activity, int id) {
        // View.performClick calls the listener even on a disabled view, so the check stops a test
        // passing on a button a user could not tap.
        assertTrue(activity.findViewById(id).isEnabled());
        activity.findViewById(id).performClick();
    }

    private static LockSetupActivity lock(int action) {
        return launch(LockSetupActivity.class, new Intent(app(), LockSetupActivity.class).putExtra("lock_action_key", action));
    }

    @Test
    public void j1StartUpSetsUpServicesAndScreenReceiver() {
        assertEquals("http://api.agent.example/storeAgent_api", AppConfig.BASE_URL);
        assertTrue(ImageLoader.getInstance().isInited());
        // Push is stopped right after start-up; j8 shows the guide turns it on.
        assertTrue(JPushInterface.isPushStopped(app()));
        assertTrue(shadowOf(app()).hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_ON)));
        // The first broadcast the application sends carries this action.
        assertEquals("com.quavanor.free.start", shadowOf(app()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void j2LocationFixReachesPrefs() {
        LocationClient.setDeviceLocation(LocationClient.newLocation("北京市", 39.9, 116.4));
        // refreshState asks for a new fix; the city lands in prefs without the located name's
        // final character, and latitude and longitude as strings.
        app().refreshState();
        idleUntil(() -> "北京".equals(prefs().getString("position_city", "")));
        assertEquals("39.9", prefs().getString("Latitude", ""));
        assertEquals("116.4", prefs().getString("Longitude", ""));
    }

    @Test
    public void j4SignedInUserOutlivesARestartAndGivesWayToTheNext() {
        signIn("13900000003", "上海");
        // Signing a second user in replaces the first one, whose name is then no longer reported.
        signIn("13900000001", "上海");
        assertEquals("张伟", app().getUserInfo().getName());
        // A restart through onTerminate and onCreate must rebuild the user from what was stored,
        // since the crash report id is set again on onCreate.
        app().onTerminate();
        app().onCreate();
        assertEquals("张伟#10001", CrashReport.getUserId());
    }

    @Test
    public void j5ScreenOnAfterOffAsksForTheGesture() {
        // A null city stops the sign-in before any city is picked.
        signIn("13900000003", null);
        // The screen has to go off before it comes on for the lock screen to be started.
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // The receiver starts the lock screen from the application, not from an activity, so that
        // is where the started intent is looked for.
        Intent lock = started(app());
        assertEquals(LockSetupActivity.class.getName(), lock.getComponent().getClassName());
        // Action 1 is the unlock mode that j11 exercises with lock(1).
        assertEquals(1, lock.getIntExtra("lock_action_key", -1));
    }

    @Test
    public void j6AnUpdateHoldsTheSplashUntilInstalled() {
        // Only created, not set up, so the splash does not go on to its next screen by itself.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).create().get();
        UpdateResponse update = new UpdateResponse();
        update.version = "2.0";
        new UpdateResponseListener(welcome).onUpdateReturned(0, update);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog cannot be cancelled, so the back key cannot get the user past an update.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button sends the user to the home screen and closes the dialog.
        assertTrue(started(welcome).hasCategory(Intent.CATEGORY_HOME));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void j7UnknownSessionSendsSplashToLogin() {
        signIn("13900000003", "上海");
        // Resetting the server forgets the session the sign-in made while prefs still hold it, so
        // the splash's session check fails.
        server.reset();
        Activity login = next(splash());
        assertTrue(login instanceof LoginActivity);
        // On that failure the stored session is set to "".
        assertEquals("", prefs().getString("session", null));
    }

    @Test
    public void j8FreshInstallShowsGuideThenLogin() {
        Activity welcome = splash();
        GuideActivity guide = next(welcome);
        assertTrue(welcome.isFinishing());
        // The guide has four pages.
        assertEquals(4, guide.viewPager.getAdapter().getCount());
        assertFalse(JPushInterface.isPushStopped(app()));
        guide.findViewById(R.id.btn_login1).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void j3j9LoginWithSentCodeLandsOnCityChoice() { // J3: the stored session reaches ApiClient
        Activity login = afterSplash();
        type(login, R.id.login_phone, "13900000002");
        tap(login, R.id.login_get_code);
        idleUntil(() -> server.captchaOf("13900000002") != null);
        String code = server.captchaOf("13900000002");
        // Picks a code surely different from the one sent: "000001" if the sent code is "000000",
        // else "000000".
        type(login, R.id.login_code, code.equals("000000") ? "000001" : "000000");
        tap(login, R.id.login);
        toast("验证码错误");
        // A wrong code starts no screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        type(login, R.id.login_code, code);
        tap(login, R.id.login);
        // The gesture file was cleared in resetApp, so a valid code leads to setting a gesture.
        LockSetupActivity lock = next(login);
        assertEquals(server.sessionOf("13900000002"), ApiClient.getSession());
        // RESULT_OK is handed back without drawing, which is enough for the login screen to go on
        // to the city choice.
        shadowOf(login).receiveResult(lock.getIntent(), Activity.RESULT_OK, null);
        Activity city = next(login);
        assertTrue(city instanceof PropertySelectCityActivity);
        assertTrue(city.getIntent().getBooleanExtra("select_city_action", false));
    }

    @Test
    public void j10RegisterRefusesEmptyNameThenRegistersWithCaptcha() {
        RegisterActivity register = launch(RegisterActivity.class, new Intent());
        type(register, R.id.register_phone, "13700000009");
        tap(register, R.id.register_get_code);
        // With no name the code request is refused with a toast and no code is sent.
        assertEquals("请先输入你的姓名", ShadowToast.getTextOfLatestToast());
        type(register, R.id.register_name, "赵六");
        tap(register, R.id.register_get_code);
        idleUntil(() -> server.captchaOf("13700000009") != null);
        type(register, R.id.register_code, server.captchaOf("13700000009"));
        tap(register, R.id.register);
        LockSetupActivity lock = next(register);
        // Action 0 is the set-up mode, the one j11 starts with lock(0).
        assertEquals(0, lock.getIntent().getIntExtra("lock_action_key", -1));
        assertEquals(server.sessionOf("13700000009"), prefs().getString("session", ""));
    }

    @Test
    public void j11GestureNeedsFourPointsTwiceThenUnlocks() {
        LockSetupActivity lock = lock(0);
        // Three points are too few and are rejected at once.
        assertEquals("至少连接4个点，请重新绘制", draw(lock, 1, 2, 3));
        draw(lock, 1, 2, 5, 9);
        // A second drawing that differs is rejected and sends the screen back to the first
        // drawing, so two more matching drawings are needed below.
        assertEquals("两次绘制不一致，请重新绘制", draw(lock, 1, 2, 5, 8));
        draw(lock, 1, 2, 5, 9);
        draw(lock, 1, 2, 5, 9);
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
        // A gesture that is set leaves its flag in the gesture prefs file.
        assertTrue(app().getSharedPreferences("gesture_lock_file", 0).getBoolean("gesture_key", false));
        LockSetupActivity unlock = lock(1);
        // In unlock mode a wrong pattern is refused, and the stored one finishes the screen.
        assertEquals("手势密码错误，请重新绘制", draw(unlock, 1, 2, 5, 8));
        draw(unlock, 1, 2, 5, 9);
        assertTrue(unlock.isFinishing());
    }

    @Test
    public void j12SplashWithoutCityPicksLocatedCityThenPropertyHome() {
        LocationClient.setDeviceLocation(LocationClient.newLocation("广州市", 23.13, 113.26));
        signIn("13900000003", null);
        // With no city stored, the splash after sign-in goes straight to the city choice.
        PropertySelectCityActivity city = next(splash());
        ListView list = city.findViewById(R.id.city_list);
        // The located city is offered as the first row.
        assertEquals("广州", list.getItemAtPosition(0));
        // The click listener only uses the position, so a null row view is enough here.
        list.performItemClick(null, 0, 0);
        assertEquals(3, prefs().getInt("city_code", 0));
        assertEquals("广州", prefs().getString("city", ""));
        assertEquals(PropertyActivity.class.getName(),
                shadowOf(city).getNextStartedActivity().getComponent().getClassName());
    }
}
