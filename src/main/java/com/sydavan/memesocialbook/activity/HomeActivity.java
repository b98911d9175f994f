package com.sydavan.memesocialbook.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import com.sydavan.memesocialbook.R;
import com.sydavan.memesocialbook.adapter.DrawerMenuAdapter;
import com.sydavan.memesocialbook.adapter.MainPagerAdapter;
import com.sydavan.memesocialbook.api.ApiClient;
import com.sydavan.memesocialbook.model.AuthRequest;
import com.sydavan.memesocialbook.model.MemeResponse;
import com.sydavan.memesocialbook.session.SessionManager;

/**
 * Home: the timeline, meme and fav users pages, and a drawer to log in and out. A session that
 * was logged in logs in again at start with the saved credentials.
 */
public class HomeActivity extends AppCompatActivity {
    private final int loginRequestCode = 111;
    private Toolbar toolbar;
    private DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager()));
        ListView drawerList = (ListView) findViewById(R.id.drawerList);
        drawerList.setAdapter(new DrawerMenuAdapter(this));
        drawerList.setOnItemClickListener(new HomeItemClickListener(this));
        findViewById(R.id.btnCreate).setOnClickListener(new HomeCreateClickListener(this));
        SessionManager session = SessionManager.getInstance(this);
        if (session.isLoggedIn()) {
            AuthRequest request = new AuthRequest();
            request.setUsername(session.getUserId());
            request.setPassword(session.getPassword());
            ApiClient.login(this, new HomeMemesCallback(this), request);
        }
    }

    final Activity getHostActivity() {
        return this;
    }

    /**
     * Drawer rows: 0 opens the login screen, 1 logs out.
     */
    final void handleMenuAction(int position) {
        drawerLayout.closeDrawers();
        switch (position) {
            case 0:
                startActivityForResult(new Intent(this, LoginActivity.class), loginRequestCode);
                break;
            case 1:
                SessionManager.getInstance(this).setLoggedIn(false);
                toolbar.setSubtitle(null);
                break;
            default:
                break;
        }
    }

    final void showMemes(MemeResponse member) {
        SessionManager.getInstance(this).setLoggedIn(true);
        toolbar.setSubtitle(member.getUserName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == loginRequestCode && resultCode == RESULT_OK)
            showMemes((MemeResponse) data.getSerializableExtra("user"));
    }
}
