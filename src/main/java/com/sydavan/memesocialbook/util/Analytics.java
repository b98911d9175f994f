/*
 * Sends screen views and events to a Google Analytics Tracker taken from MemeApplication. The
 * tracker is static and only trackScreen sets it. trackEvent and trackAction therefore need
 * trackScreen to have run first, or tracker is still null.
 */
package com.sydavan.memesocialbook.util;

import android.app.Application;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.sydavan.memesocialbook.MemeApplication;

public class Analytics {

    static Tracker tracker;

    private static void initTracker(Application app) {
        // The Application must be a MemeApplication, or the cast throws ClassCastException.
        tracker = ((MemeApplication) app).getTracker();
    }

    public static void trackAction(String action) {
        // Actions are sent as events under the fixed category "Action".
        trackEvent(action, "Action");
    }

    public static void trackScreen(String screenName, Application app) {
        // Set screen name.
        initTracker(app);
        tracker.setScreenName(screenName);
        // Send a screen view.
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public static void trackEvent(String strAction, String strCategory) {
        // Build and send an Event.
        tracker.send(new HitBuilders.EventBuilder().setCategory(strCategory).setAction(strAction).build());
    }
}
