/*
 * Callback that ignores its result and sends an immediate message to the splash handler, which
 * then leaves the splash screen.
 */
package com.sydavan.memesocialbook.activity;

import com.sydavan.memesocialbook.api.Callback;

class SplashContinueCallback implements Callback {
    final SplashActivity activity;

    SplashContinueCallback(SplashActivity activity) {
        this.activity = activity;
    }

    public void onResult(Object data) {
        activity.splashHandler.sendEmptyMessage(0);
    }
}
