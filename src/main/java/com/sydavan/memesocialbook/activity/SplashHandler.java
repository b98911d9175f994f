/*
 * Handler that, on any message, starts CreateMemeActivity and finishes the splash activity, so the
 * splash screen does not stay on the back stack.
 */
package com.sydavan.memesocialbook.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
    final SplashActivity activity;

    SplashHandler(SplashActivity activity) {
        this.activity = activity;
    }

    public void dispatchMessage(Message msg) {
        activity.startActivity(new Intent(activity.getActivity(), CreateMemeActivity.class));
        activity.finish();
    }
}
