/*
 * Ad listener for the meme creation screen: each time an ad finishes loading, it schedules a
 * delayed message on the activity's adShowHandler.
 */
package com.sydavan.memesocialbook.activity;

class AdLoadedListener extends com.google.android.gms.ads.AdListener {
    final CreateMemeActivity activity;

    AdLoadedListener(CreateMemeActivity activity) {
        this.activity = activity;
    }

    public void onAdLoaded() {
        super.onAdLoaded();
        // Each banner load signals adShowHandler 40000 ms (40 s) later.
        activity.adShowHandler.sendEmptyMessageDelayed(0, 40000L);
    }
}
