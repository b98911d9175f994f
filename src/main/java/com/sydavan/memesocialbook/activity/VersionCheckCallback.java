/*
 * Handles the app configuration result at startup. On success it stores the three ad ids in
 * AdConfig, then chooses a forced update dialog, an optional update dialog when the installed
 * version code is lower, or moving on after one second. When the server reports failure, it shows
 * a toast and finishes the splash activity.
 */
package com.sydavan.memesocialbook.activity;

import android.content.pm.PackageInfo;

import com.sydavan.memesocialbook.R;
import com.sydavan.memesocialbook.api.Callback;
import com.sydavan.memesocialbook.config.AdConfig;
import com.sydavan.memesocialbook.model.SessionResponse;
import com.sydavan.memesocialbook.util.Toaster;

class VersionCheckCallback implements Callback {
    final SplashActivity activity;

    VersionCheckCallback(SplashActivity activity) {
        this.activity = activity;
    }

    public void onResult(Object data) {
        if (data != null) {
            SessionResponse response = (SessionResponse) data;
            try {
                if (response.isSuccess()) {
                    AdConfig.publisherId = response.getPublisherId();
                    AdConfig.bannerUnitId = response.getBannerUnitId();
                    AdConfig.interstitialUnitId = response.getInterstitialUnitId();
                    PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                    // A forced update wins even when the installed version is current. For
                    // example, installed code 12 with server code 15 and no force gives the
                    // optional dialog, while 15 against 15 moves on.
                    if (response.isForceUpdate())
                        activity.checkUpdate(true);
                    else if (pInfo.versionCode < response.getVersionCode())
                        activity.checkUpdate(false);
                    else
                        activity.splashHandler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    Toaster.showToast(activity.getActivity(), activity.getResources().getString(R.string.server));
                    activity.finish();
                }
            } catch (Exception e) {
            }
        }
    }
}
