/*
 * Timeline screen showing memes in a two-column grid, loaded page by page through
 * ApiClient.fetchTimeline. FeedCallback appends each page to items, keeps the scroll offset and
 * stores the last post id in lastPostId, which the next fetch sends as its cursor. The scroll,
 * refresh and item listeners are all built with this fragment. An item returned from an activity
 * with request code 1001 replaces the entry at markedPosition.
 */
package com.sydavan.memesocialbook.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydavan.memesocialbook.R;
import com.sydavan.memesocialbook.adapter.TimelineAdapter;
import com.sydavan.memesocialbook.components.PullRefreshLayout;
import com.sydavan.memesocialbook.api.ApiClient;
import com.sydavan.memesocialbook.api.Callback;
import com.sydavan.memesocialbook.listener.OnItemActionListener;
import com.sydavan.memesocialbook.model.MemeItem;
import com.sydavan.memesocialbook.session.SessionManager;
import com.sydavan.memesocialbook.util.Logger;
import com.sydavan.memesocialbook.util.Toaster;

import java.util.ArrayList;

public class TimelineFragment extends Fragment {
    /**
     * Request code that onActivityResult requires before it replaces an item.
     */
    final int requestCode = 1001;
    private PullRefreshLayout refreshLayout;
    GridLayoutManager layoutManager;
    RecyclerView feedList;
    TimelineAdapter feedAdapter;
    ArrayList<MemeItem> items;

    View loadMoreProgress;
    int firstVisibleItem, visibleItemCount, totalItemCount;
    /**
     * fetchFeed sets reloading, and FeedCallback reads it to decide whether to hide the load-more
     * indicator.
     */
    boolean reloading, likeMode;
    /**
     * Paging cursor: -1 until a page arrives, then the post id of the last item in items.
     */
    int lastPostId = -1;
    boolean canLoadMore = true;
    Handler refreshHandler = new RefreshHandler(this);
    private int markedPosition;

    /**
     * Records which position updateItem will later overwrite.
     */
    void markPosition(int position) {
        this.markedPosition = position;
    }

    /**
     * Every fetch sends the saved username (or an empty string when logged out), the current
     * cursor and the reload flag.
     */
    private void fetchFeed(boolean reload) {
        reloading = reload;
        ApiClient.fetchTimeline(getActivity(), createFeedCallback(), getSavedUsername(), lastPostId, reload);
    }

    private Callback createFeedCallback() {
        return new FeedCallback(this);
    }

    private void setupScrollListener() {
        feedList.addOnScrollListener(new LoadMoreScrollListener(this));
    }

    final void refreshFeed() {
        // Keeps the visible position across setItems by scrolling back by the offset difference,
        // as FeedCallback does.
        int position = feedList.computeVerticalScrollOffset();
        feedAdapter.setItems(items);
        feedList.scrollBy(0, position - feedList.computeVerticalScrollOffset());
    }

    final void loadNextPage() {
        fetchFeed(false);
    }

    /**
     * Hides the bottom progress view and allows the next page request again.
     */
    final void hideLoadMore() {
        loadMoreProgress.setVisibility(View.GONE);
        canLoadMore = true;
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(new ReloadListener(this));
        refreshLayout.setRefreshStyle(2, getActivity().getResources().getString(R.string.refreshing));
    }

    private OnItemActionListener createItemListener() {
        return new MemeItemListener(this);
    }

    final String getSavedUsername() {
        return SessionManager.getInstance(getActivity()).isLoggedIn() ?
                SessionManager.getInstance(getActivity()).getUserId() : "";
    }

    final Callback createPostUpdateCallback() {
        return new LikeResultCallback(this);
    }

    final int getMarkedPosition() {
        return this.markedPosition;
    }

    public void reload() {
        fetchFeed(true);
    }

    /**
     * Replaces the item at the marked position and redraws the grid; an out-of-range position
     * throws inside the try and is only logged.
     */
    public void updateItem(MemeItem item) {
        try {
            if (items != null) {
                items.set(getMarkedPosition(), item);
                refreshFeed();
            }
        } catch (Exception e) {
            Logger.logTagged("Exception ", e.toString());
        }
    }

    void onRefreshStart() {
        Toaster.showToast(getActivity(), "On refresh Start");
        // Sends message 0 to refreshHandler after 1.5 seconds.
        refreshHandler.sendEmptyMessageDelayed(0, 1500);
    }

    void onRefreshComplete() {
        refreshLayout.setRefreshing(false);
        // The fragment may be detached by then, so the toast is skipped when there is no activity.
        if (getActivity() != null)
            Toaster.showToast(getActivity(), "Refresh Complete");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with this fragment's request code and a "data" extra updates an item;
        // other results are ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == this.requestCode) {
                    Bundle extras = data.getExtras();
                    if (extras != null && extras.containsKey("data")) {
                        MemeItem item = (MemeItem) extras.getSerializable("data");
                        updateItem(item);
                    }
                }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ViewGroup rootView =
                (ViewGroup) inflater.inflate(R.layout.fragment_timeline, container, false);

        refreshLayout = (PullRefreshLayout) rootView.findViewById(R.id.pullToRefresh);
        feedList = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        feedList.setHasFixedSize(true);

        loadMoreProgress = rootView.findViewById(R.id.loadmoreProgress);
        loadMoreProgress.setVisibility(View.GONE);

        layoutManager = new GridLayoutManager(getActivity(), 2);
        feedList.setLayoutManager(layoutManager);

        // A fresh list and cursor on each view creation, so the first reload starts from an empty
        // feed.
        items = new ArrayList();
        lastPostId = -1;
        feedAdapter = new TimelineAdapter(getActivity(), items, createItemListener());
        feedList.setAdapter(feedAdapter);

        setupRefresh();
        setupScrollListener();
        // The first page is requested as a reload as soon as the view is built.
        reload();
        return rootView;
    }
}
