/*
 * Builds a two-page swipe adapter for signing in: position 0 is the login page and position 1 is
 * the registration page. A new fragment object is created each time the pager asks for a page.
 * Page titles come from string resources, read through the context passed in at construction.
 */
package com.sydavan.memesocialbook.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sydavan.memesocialbook.R;
import com.sydavan.memesocialbook.fragment.LoginFragment;
import com.sydavan.memesocialbook.fragment.RegistrationFragment;

public class AuthPagerAdapter extends FragmentPagerAdapter {

    private static final int PAGE_LOGIN = 0;
    private static final int PAGE_REGISTRATION = 1;

    Context context;

    public AuthPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int i) {
        // Stays null for any position other than 0 or 1; getCount returns 2, so the pager only
        // asks for those two.
        Fragment page = null;

        switch (i) {
            case PAGE_LOGIN:
                page = new LoginFragment();
                break;
            case PAGE_REGISTRATION:
                page = new RegistrationFragment();
                break;
        }

        return page;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every position other than PAGE_LOGIN gets the registration title.
        return (position == PAGE_LOGIN) ? context.getResources().getString(R.string.login) : context.getResources().getString(R.string.registration);
    }
}
