package com.sydavan.memesocialbook;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.sydavan.memesocialbook.api.ServerApi;

public class MemeApplication extends Application {

    private Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        ServerApi.setBaseUrl(getResources().getString(R.string.server_url));
    }

    public synchronized Tracker getTracker() {
        if (tracker == null)
            tracker = GoogleAnalytics.getInstance(this).newTracker(getResources().getString(R.string.ga_tracking_id));
        return tracker;
    }
}
