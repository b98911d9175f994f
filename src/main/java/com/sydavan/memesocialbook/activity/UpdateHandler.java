/*
 * Handler that shows the activity's interstitial ad on every message, whatever its contents.
 */
package com.sydavan.memesocialbook.activity;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
    final CreateMemeActivity activity;

    UpdateHandler(CreateMemeActivity activity) {
        this.activity = activity;
    }

    public void dispatchMessage(Message msg) {
        activity.showInterstitialAd();
    }
}
