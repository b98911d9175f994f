/*
 * Callback for the reference meme request. A non-null result is cast to an ArrayList of
 * ReferenceMeme and handed to the adapter; a null result leaves the list as it is.
 */
package com.sydavan.memesocialbook.activity;

import com.sydavan.memesocialbook.api.Callback;
import com.sydavan.memesocialbook.model.ReferenceMeme;

import java.util.ArrayList;

class ReferenceListCallback implements Callback {
    final ReferenceActivity activity;

    ReferenceListCallback(ReferenceActivity activity) {
        this.activity = activity;
    }

    public void onResult(Object data) {
        if (data != null) {
            ArrayList<ReferenceMeme> memes = (ArrayList<ReferenceMeme>) data;
            activity.adapter.setItems(memes);
        }
    }
}
