/*
 * Color-picker callback that paints the given text view's background with the chosen color and
 * also stores that color in the view's tag, so other code can read it back from the view.
 */
package com.sydavan.memesocialbook.activity;

import android.widget.TextView;

import com.sydavan.memesocialbook.dialog.ColorCallback;

class BackgroundColorCallback implements ColorCallback {
    final CreateMemeActivity activity;
    final TextView textView;

    BackgroundColorCallback(CreateMemeActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    public void onColorSelected(int color) {
        textView.setBackgroundColor(color);
        textView.setTag(color);
    }
}
