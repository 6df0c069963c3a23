package com.quavanor.maimaifang;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.baidu.location.LocationClient;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quavanor.maimaifang.cache.PrefsCache;
import com.quavanor.maimaifang.db.StoreDatabaseHelper;
import com.quavanor.maimaifang.ui.base.BaseListFragment;
import com.quavanor.maimaifang.ui.gesture.LockSetupActivity;
import com.quavanor.maimaifang.ui.property.PropertySelectCityActivity;
import com.quavanor.maimaifang.ui.user.LoginActivity;
import com.quavanor.stub.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's job tests: the app (FddApplication, from the manifest) against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** The server stand-in, started once per JVM and reset before each test. */
    protected ApiServer server;

    private static NetworkInfo network;

    private static final int[] POINTS = {R.id.lock_point_1, R.id.lock_point_2, R.id.lock_point_3,
            R.id.lock_point_4, R.id.lock_point_5, R.id.lock_point_6, R.id.lock_point_7, R.id.lock_point_8,
            R.id.lock_point_9};

    /** Starts the stand-in, reloads its seed, empties the default prefs and the gesture file, puts the device in Shanghai. */
    @Before
    public void resetApp() {
        // ApiServer.start is called on every test, but the server is shared per JVM. reset reloads
        // its seed.
        server = ApiServer.start();
        server.reset();
        SharedPreferences.Editor editor = prefs().edit();
        // Every key is removed so no session or guide flag carries over. commit writes
        // synchronously, so the app reads empty prefs at once.
        for (String key : prefs().getAll().keySet()) {
            editor.remove(key);
        }
        editor.commit();
        // Clearing the gesture file means each test starts with no gesture set.
        app().getSharedPreferences("gesture_lock_file", 0).edit().clear().commit();
        // A fixed location lets every test see the same city.
        LocationClient.setDeviceLocation(LocationClient.newLocation("上海市", 31.2304, 121.4737));
        // These static fields are nulled so they are rebuilt for the new application.
        forget(PrefsCache.class, "instance", "preferences");
        forget(StoreDatabaseHelper.class, "instance");
    }

    /** Screens this test launched. */
    private static final List<ActivityController<?>> LAUNCHED = new ArrayList<>();

    /** Closes the screens the test launched, so no timer of theirs ticks on into the next test. */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : LAUNCHED) {
            // Only screens still alive are destroyed.
            if (!screen.get().isDestroyed()) {
                screen.destroy();
            }
        }
        LAUNCHED.clear();
    }

    /** Drops singletons that would still hold the previous test's application. */
    private static void forget(Class<?> type, String... fields) {
        try {
            for (String name : fields) {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                // The null target means every named field must be static.
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The running application. */
    protected static FddApplication app() {
        return (FddApplication) RuntimeEnvironment.getApplication();
    }

    /** The default prefs file, the one the app keeps its keys in. */
    protected static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** The screen the splash leads to (past the guide, through its first button, on a fresh install). */
    protected static Activity afterSplash() {
        // On a fresh install the splash leads to the guide; otherwise the screen after it is
        // returned.
        Activity next = next(launch(WelcomeActivity.class, new Intent()));
        if (next instanceof GuideActivity) {
            next.findViewById(R.id.btn_login1).performClick();
            next = next(next);
        }
        return next;
    }

    /**
     * Signs the seeded user in as the app leads one: from the splash (or, while a session is kept, on the login
     * screen), with the code the stand-in sent, drawing the gesture if none is set and picking the city by name
     * if the app asks for one and city is not null. Returns the intent of the screen the app opens next.
     */
    protected Intent signIn(String phone, String city) {
        // An empty session goes through the splash. A stored one goes straight to the login
        // screen.
        Activity login = prefs().getString("session", "").isEmpty() ? afterSplash() : launch(LoginActivity.class, new Intent());
        type(login, R.id.login_phone, phone);
        login.findViewById(R.id.login_get_code).performClick();
        // The code comes back asynchronously, so wait until ApiServer holds one for this phone.
        idleUntil(() -> server.captchaOf(phone) != null);
        type(login, R.id.login_code, server.captchaOf(phone));
        login.findViewById(R.id.login).performClick();
        Intent next = started(login);
        if (classOf(next) == LockSetupActivity.class) {
            Activity lock = launch(LockSetupActivity.class, next);
            // The same pattern is drawn twice, once to set it and once to confirm it.
            draw(lock, 1, 2, 5, 9);
            draw(lock, 1, 2, 5, 9);
            // The lock screen's result is handed back by hand before waiting for the login
            // screen's next start.
            returnResult(login, lock);
            next = started(login);
        }
        // User info must be loaded before the city screen is checked.
        idleUntil(() -> app().getUserInfo() != null);
        if (city != null && classOf(next) == PropertySelectCityActivity.class) {
            Activity pick = launch(PropertySelectCityActivity.class, next);
            tapRow((ListView) pick.findViewById(R.id.city_list), city);
            next = started(pick);
        }
        return next;
    }

    /** Taps the gesture points (1-9) on the lock screen, confirms, and returns the latest toast. */
    protected static String draw(Activity lock, int... points) {
        for (int point : points) {
            // Points are 1-based. 0 or a value above 9 throws ArrayIndexOutOfBoundsException.
            lock.findViewById(POINTS[point - 1]).performClick();
        }
        lock.findViewById(R.id.lock_confirm).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Closes the one-time guide the screen shows under the tag with a tap on it, as a user does. */
    protected static void closeGuide(FragmentActivity screen, String tag) {
        ((ViewGroup) dialog(screen, tag).getDialog().findViewById(android.R.id.content)).getChildAt(0).performClick();
    }

    /** online(false) takes the device off the network; online(true) then gives back the network it had. */
    protected static void online(boolean on) {
        ConnectivityManager manager = app().getSystemService(ConnectivityManager.class);
        if (!on) {
            // The network is saved only when going offline. online(true) restores the last saved
            // one; called before any online(false), it sets null, which means offline.
            network = manager.getActiveNetworkInfo();
        }
        shadowOf(manager).setActiveNetworkInfo(on ? network : null);
    }

    /** Runs the main looper (its delayed tasks too) until done holds, while requests come back; fails after 10 s. */
    protected static void idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 1000; i++) {
            // The check comes after idling, so a condition that already holds still gets one idle
            // step. Each round advances the looper 50 ms.
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /** Creates, starts, resumes and shows the activity the intent names. */
    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        // Recorded so that closeScreens destroys it after the test.
        LAUNCHED.add(screen);
        return screen.setup().get();
    }

    /** Waits until the latest toast says text. */
    protected static void toast(final String text) {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for from (an activity or the application) to start an activity and returns its intent. */
    protected static Intent started(final ContextWrapper from) {
        final Intent[] started = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so each call waits for a new
        // start.
        idleUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Waits for the activity from to start another, then launches that one. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) {
        Intent intent = started(from);
        return (T) launch(classOf(intent), intent);
    }

    /** The list inside the screen's pull-to-refresh view (R.id.ptrListView). */
    protected static ListView ptrList(Activity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.ptrListView)).getRefreshableView();
    }

    /** Scrolls to the end of the list and drags it up, as a finger asks for the next page. */
    protected static void pullUp(Activity activity) {
        PullToRefreshListView ptr = activity.findViewById(R.id.ptrListView);
        // Select the second-to-last row, then wait until the last row is visible, so the drag
        // starts at the end of the list.
        ptr.getRefreshableView().setSelection(ptr.getRefreshableView().getCount() - 2);
        idleUntil(() -> ptr.getRefreshableView().getLastVisiblePosition() == ptr.getRefreshableView().getCount() - 1);
        long t = SystemClock.uptimeMillis();
        // A drag from y 400 to 50 is a 350 px pull up. All events share time t.
        for (int[] move : new int[][] {{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 350},
                {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 50}}) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, move[0], 10, move[1], 0));
        }
    }

    /** The list fragment of the host's pager (R.id.vpMain) at page, once its list is up. */
    protected static BaseListFragment<?> page(final FragmentActivity host, int page) {
        // FragmentPagerAdapter's tag form is "android:switcher:<pager id>:<position>".
        final String tag = "android:switcher:" + R.id.vpMain + ":" + page;
        // A non-null refreshListView shows the fragment's view has been built.
        idleUntil(() -> host.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((BaseListFragment<?>) host.getSupportFragmentManager().findFragmentByTag(tag)).refreshListView != null);
        return (BaseListFragment<?>) host.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The dialog fragment with the tag, once its dialog is up. */
    protected static DialogFragment dialog(final FragmentActivity host, final String tag) {
        idleUntil(() -> host.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag(tag)).getDialog() != null);
        return (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(tag);
    }

    protected static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((android.widget.EditText) activity.findViewById(id)).setText(text);
    }

    /** Hands the result the finished activity set back to the one that started it for a result. */
    protected static void returnResult(Activity to, Activity finished) {
        // A result exists only once the activity has finished.
        if (!finished.isFinishing()) {
            fail(finished + " did not finish");
        }
        shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    /** The position in the list of the row (as its adapter draws it) that shows text, or -1. */
    protected static int rowAt(android.widget.AbsListView list, String text) {
        android.widget.ListAdapter adapter = list.getAdapter();
        for (int p = 0; adapter != null && p < adapter.getCount(); p++) {
            // A null convertView builds a fresh row, so every row of the adapter is inflated on
            // each call.
            if (shows(adapter.getView(p, null, list), text)) {
                return p;
            }
        }
        return -1;
    }

    /** The row of the list that shows text, once it is there. */
    protected static android.view.View row(final android.widget.AbsListView list, final String text) {
        idleUntil(() -> rowAt(list, text) >= 0);
        // The returned row is newly built, not the view on screen.
        return list.getAdapter().getView(rowAt(list, text), null, list);
    }

    /** Taps the row of the list that shows text, once it is there. */
    protected static void tapRow(android.widget.AbsListView list, String text) {
        android.view.View row = row(list, text);
        int p = rowAt(list, text);
        // The click uses that fresh row with the adapter's id for position p.
        list.performItemClick(row, p, list.getAdapter().getItemId(p));
    }

    /** Whether the view, or a visible view inside it, shows exactly text. */
    protected static boolean shows(android.view.View view, String text) {
        // Only VISIBLE counts, and text must match in full.
        if (view == null || view.getVisibility() != android.view.View.VISIBLE) {
            return false;
        }
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    protected static Class<? extends Activity> classOf(Intent intent) {
        // Only explicit intents can be turned into a class here.
        assertNotNull(intent.getComponent());
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
