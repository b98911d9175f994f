/*
 * Handler that makes the parent RelativeLayout of the activity's bannerAd visible on every message
 * it receives, whatever the message's code or contents.
 */
package com.sydavan.memesocialbook.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

class AdShowHandler extends Handler {
    final CreateMemeActivity activity;

    AdShowHandler(CreateMemeActivity activity) {
        this.activity = activity;
    }

    public void dispatchMessage(Message msg) {
        ((RelativeLayout) activity.bannerAd.getParent()).setVisibility(View.VISIBLE);
    }
}
