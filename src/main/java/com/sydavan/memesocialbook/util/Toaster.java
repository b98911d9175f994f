/*
 * Shows a short toast with the given message. It must be called on a thread with a Looper, usually
 * the main thread.
 */
package com.sydavan.memesocialbook.util;

import android.content.Context;
import android.widget.Toast;

public class Toaster {

    public static void showToast(Context context, String message) {

        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }
}
