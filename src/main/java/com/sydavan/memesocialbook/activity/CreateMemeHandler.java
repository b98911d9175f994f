/*
 * Handler whose every message, whatever its contents, makes the activity recompute its meme
 * container through resizeMemeContainer.
 */
package com.sydavan.memesocialbook.activity;

import android.os.Handler;
import android.os.Message;

class CreateMemeHandler extends Handler {
    final CreateMemeActivity activity;

    CreateMemeHandler(CreateMemeActivity activity) {
        this.activity = activity;
    }

    public void dispatchMessage(Message msg) {
        activity.resizeMemeContainer();
    }
}
