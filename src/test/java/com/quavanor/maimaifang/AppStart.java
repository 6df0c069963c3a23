package com.quavanor.maimaifang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app as Android would (FddApplication, then the launcher activity) against the server
 * stand-in, follows the screens it opens and prints the one it rests on: first as a fresh install, then,
 * after a user signs in through the screens (guide, login, gesture, city), as the next start.
 * Run it with {@code mvn -q test -Dtest=AppStart}; it asserts nothing.
 */
public class AppStart extends AppTestBase {

    private static final String PHONE = "13900000001";

    @Test
    public void start() {
        System.out.println("\n=== Fresh install ===");
        print(follow(launcher()));
        // "上海" is the city passed to signIn for the sign-in run.
        signIn(PHONE, "上海");
        System.out.println("\n=== Next start, after " + PHONE + " logged in ===");
        print(follow(launcher()));
    }

    /**
     * The launcher intent comes from the manifest, as the home screen would use it.
     */
    private static Activity launcher() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return launch(classOf(intent), intent);
    }

    /** Lets the screen run; while it starts another screen, goes on to that one. Returns the last. */
    private static Activity follow(Activity activity) {
        while (true) {
            Intent next = null;
            // Up to 60 rounds of 50 ms looper time plus 20 ms real time. The loop stops at the
            // first screen that is started.
            for (int i = 0; i < 60 && next == null; i++) {
                rest(20);
                next = shadowOf(activity).getNextStartedActivity();
            }
            // No new screen, or an implicit intent with no class to launch, ends the walk here.
            if (next == null || next.getComponent() == null) {
                return activity;
            }
            activity = launch(classOf(next), next);
        }
    }

    private static void rest(long millis) {
        // The looper clock advances first, then real time passes, so replies from other threads
        // can arrive.
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    private static Activity print(Activity activity) {
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView(), new Rect());
        return activity;
    }

    private static void printTexts(View view, Rect rect) {
        // Hidden or off-screen views are skipped. rect is reused as scratch space.
        if (!view.isShown() || !view.getGlobalVisibleRect(rect)) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text prints its hint in brackets instead.
            if (text.getText().length() > 0) {
                System.out.println("  " + text.getText());
            } else if (text.getHint() != null) {
                System.out.println("  [" + text.getHint() + "]");
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), rect);
            }
        }
    }
}
