/*
 * Stateless static helpers the screens call directly. Nothing is kept between calls, and each
 * method wraps one platform or JDK facility, from dialogs and share intents to decoding server
 * text and checking connectivity.
 */
package com.sydavan.memesocialbook.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Base64;
import android.util.Patterns;

import com.sydavan.memesocialbook.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUtils {

    /**
     * The dialog is returned unshown; the caller shows and dismisses it.
     */
    public static ProgressDialog createProgressDialog(Context context, boolean cancelable, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCancelable(cancelable);
        dialog.setMessage(message);
        return dialog;
    }

    /**
     * Reads back a value that SessionManager stored as Base64.
     */
    public static String decodeBase64(String data) {
        // Decodes with Base64.DEFAULT and builds the String with the platform default charset, so
        // the stored bytes must use that same charset.
        return new String(Base64.decode(data, Base64.DEFAULT));
    }

    /**
     * The server URL-encodes the member record it answers a login with.
     */
    public static String decodeResponse(String response) throws UnsupportedEncodingException {
        // '+' becomes a space and %XX sequences become UTF-8 bytes; a malformed % sequence throws
        // IllegalArgumentException.
        return URLDecoder.decode(response, "UTF-8");
    }

    public static String formatDate(long date) {
        // date is epoch milliseconds. Example: 0 gives "01 Jan 1970, 00:00" in an English locale
        // at UTC. A new formatter is built on every call because SimpleDateFormat is not
        // thread-safe.
        return new SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault()).format(new Date(date));
    }

    /**
     * The font names are system font families, such as serif or monospace.
     */
    public static Typeface getTypeface(Context context, String family) {
        // context is not used; only the family name and the normal style decide the result.
        return Typeface.create(family, Typeface.NORMAL);
    }

    /**
     * Offers the saved image at path to the apps that can share it.
     */
    public static void handleResult(Context context, String path) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        context.startActivity(Intent.createChooser(share, context.getResources().getString(R.string.share_via)));
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, which gives false; a network that is still
        // connecting also gives false.
        return info != null && info.isConnected();
    }

    public static boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
