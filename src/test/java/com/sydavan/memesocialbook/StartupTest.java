/*
 * Launches SplashActivity through its launcher intent against the local server and checks each
 * outcome of the config request. An up-to-date answer fills AdConfig and opens the editor after a
 * second. A newer version or a forced update raises a dialog that can open the market, a refusal
 * toasts and closes, and an unreachable server leaves the splash waiting.
 */
package com.sydavan.memesocialbook;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sydavan.memesocialbook.activity.CreateMemeActivity;
import com.sydavan.memesocialbook.activity.SplashActivity;
import com.sydavan.memesocialbook.api.ApiClient;
import com.sydavan.memesocialbook.config.AdConfig;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class StartupTest extends AppTestCase {
    private Activity s;

    @Before
    public void reset() {
        // AdConfig keeps the ids in static fields that outlive a test, so they are cleared to let
        // each test see the splash fill them.
        AdConfig.publisherId = AdConfig.bannerUnitId = AdConfig.interstitialUnitId = null;
    }

    private void launch() {
        Intent i = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.sydavan.memesocialbook");
        // Resolving the launch intent checks that the manifest names SplashActivity as the
        // launcher entry.
        assertEquals(SplashActivity.class.getName(), i.getComponent().getClassName());
        s = Robolectric.buildActivity(SplashActivity.class, i).setup().get();
    }

    private AlertDialog offer(String key, Object value) throws Exception {
        server.config.put(key, value);
        launch();
        // The dialog appears only after the background config request returns, so the looper is
        // pumped until the dialog is showing.
        waitFor(() -> d() != null && d().isShowing());
        return d();
    }

    private static AlertDialog d() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void click(AlertDialog d, int b) {
        d.getButton(b).performClick();
        // Idling runs the work the click posted to the main looper before the test reads the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent next() {
        return shadowOf(s).getNextStartedActivity();
    }

    private void assertMarket() {
        Intent i = next();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        // The market URI carries the app's own package id.
        assertEquals("market://details?id=com.sydavan.memesocialbook", i.getDataString());
    }

    @Test
    public void upToDateOpensEditorAfterASecond() throws Exception {
        launch();
        waitFor(() -> AdConfig.publisherId != null);
        assertEquals("pub-stand-in", AdConfig.publisherId);
        assertEquals("banner-stand-in", AdConfig.bannerUnitId);
        assertEquals("interstitial-stand-in", AdConfig.interstitialUnitId);
        // No activity starts as soon as the config arrives; the editor waits for one second of
        // looper time.
        assertNull(next());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(CreateMemeActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(s.isFinishing());
    }

    /** A newer version: Update Now opens the market and keeps the splash, Cancel goes on to the editor. */
    @Test
    public void newerVersionOffersUpdate() throws Exception {
        AlertDialog d = offer("versionCode", 2);
        assertEquals("Update Application", shadowOf(d).getTitle());
        click(d, AlertDialog.BUTTON_POSITIVE);
        assertMarket();
        assertFalse(s.isFinishing());
        // A second launch builds a new splash and dialog, because the first splash stayed open
        // after Update Now.
        d = offer("versionCode", 2);
        click(d, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(s.isFinishing());
        assertEquals(CreateMemeActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void forcedUpdateLeavesForMarket() throws Exception {
        AlertDialog d = offer("forceUpdate", true);
        assertEquals("Update required", shadowOf(d).getTitle());
        // A forced update hides Cancel, which leaves only the market route.
        assertNotEquals(View.VISIBLE, d.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        click(d, AlertDialog.BUTTON_POSITIVE);
        assertMarket();
        assertTrue(s.isFinishing());
    }

    @Test
    public void refusedConfigToastsAndCloses() throws Exception {
        server.config.put("success", false);
        launch();
        waitFor(() -> s.isFinishing());
        assertEquals(s.getString(R.string.server), ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }

    /** Server down: the splash waits. A second config request, queued behind the splash's, marks its end. */
    @Test
    public void serverDownKeepsSplash() throws Exception {
        server.stop();
        launch();
        Result r = new Result();
        ApiClient.checkAppConfig(s, r);
        waitFor(() -> r.done);
        // Two more seconds, past the one-second editor delay, bring no activity start and no
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(next());
        assertFalse(s.isFinishing());
    }
}
