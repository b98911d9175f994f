/*
 * Callback for the home meme list request. It casts the result to MemeResponse and shows it; a
 * null result is skipped, so nothing on screen changes then.
 */
package com.sydavan.memesocialbook.activity;

import com.sydavan.memesocialbook.api.Callback;
import com.sydavan.memesocialbook.model.MemeResponse;

class HomeMemesCallback implements Callback {
    final HomeActivity activity;

    HomeMemesCallback(HomeActivity activity) {
        this.activity = activity;
    }

    public void onResult(Object data) {
        MemeResponse response = (MemeResponse) data;
        if (response != null)
            activity.showMemes(response);
    }
}
