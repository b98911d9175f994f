/*
 * Click handler that hides the banner ad's parent layout with GONE, so it takes no space, and then
 * asks the activity to load a new banner.
 */
package com.sydavan.memesocialbook.activity;

import android.view.View;
import android.widget.RelativeLayout;

class HideAdClickListener implements View.OnClickListener {
    final CreateMemeActivity activity;

    HideAdClickListener(CreateMemeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        ((RelativeLayout) activity.bannerAd.getParent()).setVisibility(View.GONE);
        activity.loadBannerAd();
    }
}
