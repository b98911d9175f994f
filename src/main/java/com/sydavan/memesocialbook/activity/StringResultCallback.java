/*
 * Callback that casts a non-null result to String and passes it, with the activity's context, to
 * AppUtils.handleResult; a null result is ignored.
 */
package com.sydavan.memesocialbook.activity;

import com.sydavan.memesocialbook.api.Callback;
import com.sydavan.memesocialbook.util.AppUtils;

class StringResultCallback implements Callback {
    final CreateMemeActivity activity;

    StringResultCallback(CreateMemeActivity activity) {
        this.activity = activity;
    }

    public void onResult(Object data) {
        if (data != null)
            AppUtils.handleResult(activity.getActivityContext(), (String) data);
    }
}
