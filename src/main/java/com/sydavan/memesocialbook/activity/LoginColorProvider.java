/*
 * Color provider for the login screen. It ignores the page position and always returns the same
 * primary and dark colors from resources, so every page gets one color scheme.
 */
package com.sydavan.memesocialbook.activity;

import com.sydavan.memesocialbook.R;
import com.sydavan.memesocialbook.components.ColorProvider;

class LoginColorProvider implements ColorProvider {
    final LoginActivity activity;

    LoginColorProvider(LoginActivity activity) {
        this.activity = activity;
    }

    public int getPrimaryColor(int position) {
        return activity.getResources().getColor(R.color.primary_color);
    }

    public int getDarkColor(int position) {
        return activity.getResources().getColor(R.color.primary_color_dark);
    }
}
