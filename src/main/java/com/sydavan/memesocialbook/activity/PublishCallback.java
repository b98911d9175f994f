/*
 * Callback for the meme publish request. On a String result it shows a success toast and signals
 * interstitialHandler; on null it shows a failure toast.
 */
package com.sydavan.memesocialbook.activity;

import com.sydavan.memesocialbook.R;
import com.sydavan.memesocialbook.api.Callback;
import com.sydavan.memesocialbook.util.Toaster;

class PublishCallback implements Callback {
    final CreateMemeActivity activity;

    PublishCallback(CreateMemeActivity activity) {
        this.activity = activity;
    }

    public void onResult(Object data) {
        // Dismissed before the result is checked, so the dialog closes after success and after
        // failure alike.
        activity.uploadDialog.dismiss();
        if (data != null) {
            // A non-null result that is not a String shows no toast and sends no interstitial
            // message.
            if (data instanceof String) {
                Toaster.showToast(activity.getActivityContext(), activity.getResources().getString(R.string.your_meme_successfully_publish));
                activity.interstitialHandler.sendEmptyMessage(0);
            }
        } else
            Toaster.showToast(activity.getActivityContext(), activity.getResources().getString(R.string.alert_publish_failed));

    }
}
