/*
 * Supplies the three main pages (timeline, meme creation, followed users) to a pager. Each
 * fragment is created on first request and kept in an array, so later requests for the same
 * position return the same instance. The array length also sets the page count. Titles come from
 * string resources, read through the stored context.
 */
package com.sydavan.memesocialbook.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sydavan.memesocialbook.R;
import com.sydavan.memesocialbook.fragment.CreateMemeFragment;
import com.sydavan.memesocialbook.fragment.FollowingFragment;
import com.sydavan.memesocialbook.fragment.TimelineFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {

    private static final int PAGE_TIMELINE = 0;
    private static final int PAGE_MEME = 1;
    private static final int PAGE_FAV = 2;

    private Context context;
    /**
     * Index matches page position; its length of 3 is what getCount reports.
     */
    private Fragment[] fragments;

    public MainPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
        fragments = new Fragment[3];
    }

    @Override
    public Fragment getItem(int i) {
        Fragment page = null;
        switch (i) {
            case PAGE_TIMELINE:
                // Lazy creation: the fragment is built only the first time its position is asked
                // for, then reused.
                if (fragments[PAGE_TIMELINE] == null)
                    fragments[PAGE_TIMELINE] = new TimelineFragment();
                page = fragments[PAGE_TIMELINE];
                break;
            case PAGE_MEME:
                if (fragments[PAGE_MEME] == null)
                    fragments[PAGE_MEME] = new CreateMemeFragment();
                page = fragments[PAGE_MEME];
                break;
            case PAGE_FAV:
                if (fragments[PAGE_FAV] == null)
                    fragments[PAGE_FAV] = new FollowingFragment();
                page = fragments[PAGE_FAV];
                break;
        }
        return page;
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 gets the timeline title and 2 the followed-users title; every other position,
        // including 1, gets the meme title.
        return (position == PAGE_TIMELINE) ? context.getResources().getString(R.string.timeline) : (position == PAGE_FAV) ? context.getResources().getString(R.string.fav_users) : context.getResources().getString(R.string.meme);
    }
}
