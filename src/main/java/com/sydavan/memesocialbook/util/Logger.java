/*
 * Writes verbose-level log lines under a fixed tag or a tag the caller supplies.
 */
package com.sydavan.memesocialbook.util;

import android.util.Log;

public class Logger {

    private static String tag = "com.example.memelite";

    public static void logMessage(String message) {
        Log.v(tag, message);
    }

    /**
     * The parameter hides the static tag.
     */
    public static void logTagged(String tag, String message) {
        Log.v(tag, message);
    }
}
