/*
 * Handles the buttons of the dialog built by UpdateDialogHelper. The negative button reports null
 * through the callback. The positive button opens this app's store page and, for a forced update,
 * finishes the activity.
 */
package com.sydavan.memesocialbook.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.sydavan.memesocialbook.api.Callback;

class UpdateClickListener implements DialogInterface.OnClickListener {
    final UpdateDialogHelper owner;
    final Context context;
    /**
     * True when the dialog has no cancel button and the activity must be finished after the store
     * is opened.
     */
    final boolean forced;
    final Callback callback;

    UpdateClickListener(UpdateDialogHelper owner, Context context, boolean forced, Callback callback) {
        this.owner = owner;
        this.context = context;
        this.forced = forced;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (i) {
            case DialogInterface.BUTTON_NEGATIVE:
                // Only the negative button calls the callback; the positive button never does.
                callback.onResult(null);
                break;
            case DialogInterface.BUTTON_POSITIVE:
                // Builds a market: URI from this app's package name; if no app can handle it, a
                // long toast is shown instead.
                Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    context.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, " unable to find market app", Toast.LENGTH_LONG).show();
                }
                // Forced mode casts the context to Activity, so a forced dialog needs an Activity
                // context; the finish happens whether or not the store opened.
                if (forced) {
                    ((Activity) context).finish();
                }
                break;
        }
    }
}
