package com.sydavan.memesocialbook.activity;

import com.sydavan.memesocialbook.listener.OnItemClickListener;

/**
 * Upload progress listener that implements the item-click interface; each value it gets is passed
 * straight to the activity's upload dialog.
 */
class ProgressCallback implements OnItemClickListener {
    final CreateMemeActivity activity;

    ProgressCallback(CreateMemeActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(final int progress) {
        activity.uploadDialog.updateProgress(progress);
    }
}
