/*
 * Keeps login state in a private SharedPreferences file named after the package. It stores the
 * user id and password Base64-encoded, plus logged-in and remember-me flags. getInstance returns
 * one shared object built on the application context, and each setter commits its change at once.
 */
package com.sydavan.memesocialbook.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.sydavan.memesocialbook.util.AppUtils;

public class SessionManager {

    private final String userIdKey = "userId";
    private final String userPasswordKey = "userPassword";
    private final String isLoginKey = "isLogin";
    private final String rememberMeKey = "rememberMe";
    /**
     * Because this field is static, every constructor call, including a direct new, replaces the
     * preferences that all instances read.
     */
    private static SharedPreferences preferences;
    private Context context;
    private static SessionManager instance = null;

    public static SessionManager getInstance(Context context) {
        if (instance == null)
            instance = new SessionManager(context.getApplicationContext());
        return instance;
    }

    public SessionManager(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(context.getPackageName() + "pref", Context.MODE_PRIVATE);
    }

    public void saveCredentials(String userId, String password) {
        SharedPreferences.Editor editor = preferences.edit();
        // getBytes uses the platform's default charset, and Base64.DEFAULT output ends with a
        // newline.
        editor.putString(userIdKey, Base64.encodeToString(userId.getBytes(), Base64.DEFAULT));
        editor.putString(userPasswordKey, Base64.encodeToString(password.getBytes(), Base64.DEFAULT));
        // commit writes synchronously and returns only after the value is stored.
        editor.commit();

    }

    public void setLoggedIn(boolean isLogin) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(isLoginKey, isLogin);
        editor.commit();

    }

    public String getUserId() {
        String data = preferences.getString(userIdKey, "");
        // An empty or never-saved value comes back as the empty string without decoding.
        // getPassword follows the same rule.
        if (data.length() != 0) {
            return AppUtils.decodeBase64(data);
        }
        return data;
    }

    public void setRememberMe(boolean rememberMe) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(rememberMeKey, rememberMe);
        editor.commit();

    }

    public String getPassword() {
        String data = preferences.getString(userPasswordKey, "");
        if (data.length() != 0) {
            return AppUtils.decodeBase64(data);
        }
        return data;

    }

    public boolean isLoggedIn() {
        // Returns false until setLoggedIn has been called.
        return preferences.getBoolean(isLoginKey, false);

    }

    public boolean isRememberMe() {
        return preferences.getBoolean(rememberMeKey, false);
    }

}
