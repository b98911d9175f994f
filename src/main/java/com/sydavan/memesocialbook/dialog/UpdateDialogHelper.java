/*
 * Builds and shows an update prompt that the user can't dismiss; one UpdateClickListener handles
 * all of its buttons.
 */
package com.sydavan.memesocialbook.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.sydavan.memesocialbook.api.Callback;

public class UpdateDialogHelper {
    public void showUpdateDialog(Context context, boolean forced, Callback callback) {
        UpdateClickListener listener = new UpdateClickListener(this, context, forced, callback);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Back presses and outside touches can't dismiss it, so the user has to pick a button.
        builder.setCancelable(false);
        builder.setTitle("Update required");
        builder.setMessage("Please update Application");
        builder.setPositiveButton("Update Now", listener);
        // An optional update replaces the title and message and adds Cancel; a forced one keeps
        // only Update Now.
        if (!forced) {
            builder.setTitle("Update Application");
            builder.setMessage("New Update Available.");
            builder.setNegativeButton("Cancel", listener);
        }
        builder.show();
    }
}
