/*
 * A manual driver rather than a check: it asserts nothing and only prints what it reaches. Each of
 * 150 rounds sleeps 100 ms of real time so background requests can answer, then advances the main
 * looper 100 ms so posted delays elapse. It reports each new dialog title and follows each started
 * activity by building it from its intent.
 */
package com.sydavan.memesocialbook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.sydavan.memesocialbook.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * Starts the app as the launcher does, against the server at server_url, plays the host for 15
 * seconds and prints each screen it reaches. Run it as the README says; the test run skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.setupActivity(SplashActivity.class);
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        AlertDialog shown = null;
        for (int i = 0; i < 150; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // Comparing with the last dialog printed reports each dialog once, even though the
            // latest dialog stays the same over many rounds.
            if (dialog != null && dialog != shown && dialog.isShowing()) {
                shown = dialog;
                System.out.println("Dialog: " + shadowOf(dialog).getTitle());
            }
            Intent next = shadowOf(screen).getNextStartedActivity();
            // Intents without a component, such as an implicit VIEW intent, are not followed.
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, next).setup().get();
                System.out.println("Screen: " + type.getSimpleName());
            }
        }
    }
}
