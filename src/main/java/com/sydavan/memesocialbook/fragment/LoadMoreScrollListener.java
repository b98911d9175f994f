/*
 * Starts loading the next timeline page when the user scrolls down to the end of the list. It
 * stores the layout manager's counts on the fragment.
 */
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
            fragment.visibleItemCount = fragment.layoutManager.getChildCount();
            fragment.totalItemCount = fragment.layoutManager.getItemCount();
            fragment.firstVisibleItem = fragment.layoutManager.findFirstVisibleItemPosition();

            if (fragment.canLoadMore) {
                // The last item is in view once the first visible position plus the visible count
                // reaches the total. For example, 15 + 5 >= 20.
                if ((fragment.visibleItemCount + fragment.firstVisibleItem) >= fragment.totalItemCount) {
                    // Clearing the flag before the request stops later scroll events from asking
                    // again. Only code that sets it back to true allows another page to load.
                    fragment.canLoadMore = false;
                    fragment.loadMoreProgress.setVisibility(View.VISIBLE);
                    fragment.loadNextPage();
                }
            }
        }
    }
}
