/*
 * Callback for a choice of color option. Option 0 opens the activity's color list for the label,
 * option 1 opens its tagged color picker, and any other value does nothing.
 */
package com.sydavan.memesocialbook.activity;

import android.widget.TextView;

import com.sydavan.memesocialbook.api.Callback;

class TextStyleCallback implements Callback {
    final CreateMemeActivity activity;
    final TextView textView;

    TextStyleCallback(CreateMemeActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    public void onResult(Object data) {
        int option = (Integer) data;
        if (option == 0) {
            activity.showColorList(textView);
        } else if (option == 1) {
            activity.showTaggedColorPicker(textView);
        }
    }
}
