/*
 * Detail screen for one meme. It reads a MemeItem from the launching intent's "data" extra and
 * shows its title, date, vote counts, vote and star state and image, and it lets a logged-in user
 * like or dislike the meme. Votes go to ApiClient.vote with a VoteCallback, which reads this
 * activity's likeMode and meme and updates both the model and the buttons. When the activity
 * finishes, the possibly changed meme is returned to the caller as the result under the same
 * "data" key, so the caller can refresh its copy.
 */
package com.sydavan.memesocialbook.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydavan.memesocialbook.R;
import com.sydavan.memesocialbook.api.ApiClient;
import com.sydavan.memesocialbook.api.Callback;
import com.sydavan.memesocialbook.model.MemeItem;
import com.sydavan.memesocialbook.session.SessionManager;
import com.sydavan.memesocialbook.util.AppUtils;
import com.sydavan.memesocialbook.util.Toaster;
import com.squareup.picasso.Picasso;

public class MemeDetailAcitivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The meme being shown. It stays null when the intent has no "data" extra; VoteCallback
     * changes its counts and statuses, and finish hands it back.
     */
    MemeItem meme;
    /**
     * The kind of vote sent last: true for a like, false for a dislike. It is set just before each
     * vote request, so VoteCallback knows which branch to apply.
     */
    boolean likeMode;
    protected TextView userNameView;
    protected TextView dateView;
    protected TextView likeCountView;
    protected TextView dislikeCountView;
    protected ImageView photoView;
    protected ImageView followButton;
    protected ImageView likeButton;
    protected ImageView dislikeButton;
    protected ImageView starButton;
    protected ImageView shareButton;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meme_detail);
        initViews();
        setupToolbar();
        Bundle b = getIntent().getExtras();
        // Without a "data" extra, meme stays null and the views keep the values from the layout.
        if (b != null && b.containsKey("data"))
            meme = (MemeItem) b.getSerializable("data");
        if (meme != null) {
            // Replaces the app-name title that setupToolbar set with the meme's own title, and
            // puts the formatted date in the subtitle.
            toolbar.setTitle(meme.getTitle());
            toolbar.setSubtitle(AppUtils.formatDate(meme.getDate()));
            likeCountView.setText(String.valueOf(meme.getLikeCount()));
            dislikeCountView.setText(String.valueOf(meme.getDislikeCount()));
            // a status of 1 means the current user already voted that way
            likeButton.setSelected(meme.getLikeStatus() == 1);
            dislikeButton.setSelected(meme.getDislikeStatus() == 1);
            starButton.setSelected(meme.isStarred());
            // photo
            Picasso.with(this).load(meme.getImageBaseUrl() + meme.getImageName()).placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_error_fallback).into(photoView);
        }
        // Vote and star clicks are wired only for a logged-in user, because a vote request sends
        // the session's user id.
        if (SessionManager.getInstance(this).isLoggedIn()) {
            starButton.setOnClickListener(this);
            likeButton.setOnClickListener(this);
            dislikeButton.setOnClickListener(this);
        }
        shareButton.setOnClickListener(this);
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        userNameView = (TextView) findViewById(R.id.lblUserName);
        dateView = (TextView) findViewById(R.id.lblDate);
        likeCountView = (TextView) findViewById(R.id.lblLikeCount);
        dislikeCountView = (TextView) findViewById(R.id.lblDislikeCount);
        photoView = (ImageView) findViewById(R.id.imgPhoto);
        followButton = (ImageView) findViewById(R.id.btnFollow);
        likeButton = (ImageView) findViewById(R.id.btnLike);
        dislikeButton = (ImageView) findViewById(R.id.btnDislike);
        starButton = (ImageView) findViewById(R.id.btnStar);
        shareButton = (ImageView) findViewById(R.id.btnShare);
    }

    /**
     * Must run after initViews, which finds the toolbar. The up arrow it enables is handled in
     * onOptionsItemSelected.
     */
    private void setupToolbar() {
        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_meme_detail, menu);
        return true;
    }

    /**
     * The up item finishes the activity, and through the overridden finish it also sets the
     * result; every item is then passed on to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends a like only if this user has not liked the meme yet (like status 0); otherwise it
     * shows an already-liked toast and sends no request. An existing dislike does not block the
     * like, because VoteCallback moves it over.
     */
    private void likeMeme() {
        likeMode = true;
        if (meme.getLikeStatus() == 0)
            ApiClient.vote(getActivity(), createVoteCallback(), SessionManager.getInstance(getActivity()).getUserId(), meme.getId(), likeMode);
        else
            Toaster.showToast(getActivity(), getResources().getString(R.string.alert_already_like_meme));
    }

    /**
     * Mirror of likeMeme for dislikes: a request is sent only while the dislike status is 0.
     */
    private void dislikeMeme() {
        likeMode = false;
        if (meme.getDislikeStatus() == 0)
            ApiClient.vote(getActivity(), createVoteCallback(), SessionManager.getInstance(getActivity()).getUserId(), meme.getId(), likeMode);
        else
            Toaster.showToast(getActivity(), getResources().getString(R.string.alert_already_dilike_meme));
    }

    /**
     * A new callback for each request, tied to this activity so it can update the meme and the
     * vote views.
     */
    private Callback createVoteCallback() {
        return new VoteCallback(this);
    }

    /**
     * Returns this activity as a plain Activity for the API, session and toast helpers.
     */
    final Activity getActivity() {
        return this;
    }

    /**
     * Each call to finish, including the one from the up button, returns the current meme with
     * RESULT_OK under "data", even when meme is null or has not changed.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        Bundle extra = new Bundle();
        extra.putSerializable("data", meme);
        intent.putExtras(extra);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    /**
     * Only the like and dislike buttons start an action here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLike:
                likeMeme();
                break;
            case R.id.btnDislike:
                dislikeMeme();
                break;
            default:
                break;
        }
    }
}
