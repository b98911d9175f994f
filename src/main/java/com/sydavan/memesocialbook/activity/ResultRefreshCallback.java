/*
 * Callback that links the end of one request to publishing the meme. The result's contents are
 * never read; only whether it is null matters.
 */
package com.sydavan.memesocialbook.activity;

import com.sydavan.memesocialbook.api.Callback;

class ResultRefreshCallback implements Callback {
    final CreateMemeActivity activity;

    ResultRefreshCallback(CreateMemeActivity activity) {
        this.activity = activity;
    }

    /**
     * Any non-null result triggers publishMeme; null does nothing.
     */
    public void onResult(Object data) {
        if (data != null)
            activity.publishMeme();
    }
}
