/*
 * Callback for a font choice. The result is a font name; it is turned into a typeface for the
 * label and saved in the activity's firstFont or secondFont.
 */
package com.sydavan.memesocialbook.activity;

import android.widget.TextView;

import com.sydavan.memesocialbook.api.Callback;
import com.sydavan.memesocialbook.util.AppUtils;

class TypefaceCallback implements Callback {
    final CreateMemeActivity activity;
    final TextView textView;

    TypefaceCallback(CreateMemeActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    public void onResult(Object data) {
        // Labels are matched by identity. A label that is neither of the two gets no saved font
        // name, but it still receives the new typeface.
        if (textView == activity.firstLabel) {
            activity.firstFont = (String) data;
        } else if (textView == activity.secondLabel) {
            activity.secondFont = (String) data;
        }
        textView.setTypeface(AppUtils.getTypeface(activity.getActivityContext(), (String) data));
    }
}
