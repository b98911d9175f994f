package com.sydavan.memesocialbook.activity;

import com.sydavan.memesocialbook.listener.ProgressListener;

class ProgressCallback implements ProgressListener {
    final CreateMemeActivity activity;

    ProgressCallback(CreateMemeActivity activity) {
        this.activity = activity;
    }

    /**
     * uploadDialog must already exist when progress is reported.
     */
    public void onProgress(final int position) {
        activity.uploadDialog.setProgress(position);
    }
}
