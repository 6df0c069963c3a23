package com.quavanor.maimaifang;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.quavanor.core.util.AppUtils;
import com.quavanor.maimaifang.cache.PrefsCache;
import com.quavanor.maimaifang.db.StoreDatabaseHelper;
import com.quavanor.stub.server.ApiServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's job tests: the app (FddApplication, from the manifest) against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** The server stand-in, started once per JVM and reset before each test. */
    protected ApiServer server;

    /** Starts the stand-in, reloads its seed, and empties the default prefs and the gesture file. */
    @Before
    public void resetApp() {
        server = ApiServer.start();
        server.reset();
        SharedPreferences.Editor editor = prefs().edit();
        for (String key : prefs().getAll().keySet()) {
            editor.remove(key);
        }
        editor.commit();
        app().getSharedPreferences("gesture_lock_file", 0).edit().clear().commit();
        forget(PrefsCache.class, "instance", "preferences");
        forget(StoreDatabaseHelper.class, "instance");
    }

    /** Drops singletons that would still hold the previous test's application. */
    private static void forget(Class<?> type, String... fields) {
        try {
            for (String name : fields) {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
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

    /** Stores the seeded user's session as a login does, with the version and city already chosen. */
    protected void signIn(String phone, int cityCode) {
        prefs().edit().putString("session", server.sessionOf(phone)).putInt("version_code", AppUtils.getVersionCode(app()))
                .putInt("city_code", cityCode).commit();
    }

    /** Runs the main looper (its delayed tasks too) until done holds, while requests come back; fails after 10 s. */
    protected static void idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 1000; i++) {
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
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the activity from to start another, then launches that one. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(final Activity from) {
        final Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return (T) launch(classOf(started[0]), started[0]);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        assertNotNull(intent.getComponent());
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
