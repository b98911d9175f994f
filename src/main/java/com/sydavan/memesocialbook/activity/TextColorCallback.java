/*
 * Color-picker callback that sets the chosen color as the given label's text color. Unlike the
 * background color callback, it stores no tag.
 */
package com.sydavan.memesocialbook.activity;

import android.widget.TextView;

import com.sydavan.memesocialbook.dialog.ColorCallback;

class TextColorCallback implements ColorCallback {
    final CreateMemeActivity activity;
    final TextView textView;

    TextColorCallback(CreateMemeActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    public void onColorSelected(int color) {
        textView.setTextColor(color);
    }
}
