/*
 * Pager listener that reports a screen view to analytics when a page is selected: page 0 is
 * reported as the login screen and page 1 as the registration screen. Other positions and all
 * scroll callbacks are ignored.
 */
package com.sydavan.memesocialbook.activity;

import android.support.v4.view.ViewPager;

import com.sydavan.memesocialbook.util.Analytics;

class LoginPageChangeListener implements ViewPager.OnPageChangeListener {
    final LoginActivity activity;

    LoginPageChangeListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        if (position == 0)
            Analytics.trackScreen("Login screen", activity.getApplication());
        else if (position == 1)
            Analytics.trackScreen("Registration screen", activity.getApplication());
    }
}
