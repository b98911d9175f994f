package com.sydavan.memesocialbook.activity;

import com.sydavan.memesocialbook.R;
import com.sydavan.memesocialbook.api.Callback;
import com.sydavan.memesocialbook.util.Toaster;

class ImageSaveCallback implements Callback {
    final CreateMemeActivity activity;

    ImageSaveCallback(CreateMemeActivity activity) {
        this.activity = activity;
    }

    /**
     * On success the saved image's path is kept in savedImagePath. On failure it is cleared, so a
     * path from an earlier save does not remain.
     */
    public void onResult(Object data) {
        if (data != null) {
            activity.savedImagePath = (String) data;
            Toaster.showToast(activity.getActivityContext(), activity.getResources().getString(R.string.alert_image_success_saved));
        } else {
            activity.savedImagePath = null;
            Toaster.showToast(activity.getActivityContext(), activity.getResources().getString(R.string.alert_meme_saved_failed));
        }
    }
}
