package com.sydavan.memesocialbook.activity;

import android.content.DialogInterface;

import com.sydavan.memesocialbook.api.Callback;

class ChoiceClickListener implements DialogInterface.OnClickListener {
    final Callback callback;
    final Object[] values;

    ChoiceClickListener(Callback callback, Object[] values) {
        this.callback = callback;
        this.values = values;
    }

    /**
     * Hands on the value at the chosen row of the list.
     */
    public void onClick(DialogInterface dialog, int which) {
        callback.onResult(values[which]);
    }
}
