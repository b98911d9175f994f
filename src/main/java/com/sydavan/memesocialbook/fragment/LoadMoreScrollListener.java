package com.sydavan.memesocialbook.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final TimelineFragment fragment;

    LoadMoreScrollListener(TimelineFragment timelineFragment) {
        fragment = timelineFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) // check for scroll down
        {
            fragment.firstVisible = fragment.layoutManager.getChildCount();
            fragment.lastVisible = fragment.layoutManager.getItemCount();
            fragment.loadedPages = fragment.layoutManager.findFirstVisibleItemPosition();

            if (fragment.canLoadMore) {
                if ((fragment.firstVisible + fragment.loadedPages) >= fragment.lastVisible) {
                    fragment.canLoadMore = false;
                    fragment.loadMoreProgress.setVisibility(View.VISIBLE);
                    fragment.loadNextPage();
                }
            }
        }
    }
}
