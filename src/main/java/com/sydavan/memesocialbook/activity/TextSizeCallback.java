/*
 * Callback for a text size choice. The Integer result is applied to the label and also saved in
 * the activity's field for that label.
 */
package com.sydavan.memesocialbook.activity;

import android.widget.TextView;

import com.sydavan.memesocialbook.R;
import com.sydavan.memesocialbook.api.Callback;

class TextSizeCallback implements Callback {
    final CreateMemeActivity activity;
    final TextView textView;

    TextSizeCallback(CreateMemeActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    public void onResult(Object data) {
        int size = (Integer) data;
        // Any label other than lblTextFirst is treated as the second label, so its size is stored
        // in secondTextSize.
        if (textView.getId() == R.id.lblTextFirst)
            activity.firstTextSize = size;
        else
            activity.secondTextSize = size;
        textView.setTextSize(size);
    }
}
