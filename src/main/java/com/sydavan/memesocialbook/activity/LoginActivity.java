package com.sydavan.memesocialbook.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.sydavan.memesocialbook.R;
import com.sydavan.memesocialbook.adapter.AuthPagerAdapter;
import com.sydavan.memesocialbook.components.ColorProvider;

/**
 * Login and registration pages; a successful login or registration closes it with the member as
 * the "user" result.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new AuthPagerAdapter(getSupportFragmentManager(), this));
        LoginPageChangeListener pageChangeListener = new LoginPageChangeListener(this);
        viewPager.addOnPageChangeListener(pageChangeListener);
        ColorProvider colorProvider = new LoginColorProvider(this);
        PagerTabStrip tabStrip = (PagerTabStrip) findViewById(R.id.pagerTabStrip);
        tabStrip.setBackgroundColor(colorProvider.getPrimaryColor(0));
        tabStrip.setTabIndicatorColor(colorProvider.getDarkColor(0));
        tabStrip.setTextColor(Color.WHITE);
        findViewById(R.id.btnClose).setOnClickListener(new LoginCloseListener(this));
        // The pager reports no selection for the page it opens on.
        pageChangeListener.onPageSelected(0);
    }
}
