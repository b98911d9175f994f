/*
 * Appends a fetched timeline page to TimelineFragment's items and stores the last post id as the
 * next paging cursor. It also keeps the scroll position steady while the adapter is refreshed.
 */
package com.sydavan.memesocialbook.fragment;

import com.sydavan.memesocialbook.api.Callback;
import com.sydavan.memesocialbook.model.MemeItem;

import java.util.ArrayList;

class FeedCallback implements Callback {
    final TimelineFragment fragment;

    FeedCallback(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object o) {
        // A null result changes nothing; the load-more indicator stays as it was.
        if (o != null) {
            ArrayList feed = (ArrayList) o;
            int position = fragment.feedList.computeVerticalScrollOffset();
            fragment.items.addAll(feed);
            fragment.feedAdapter.setItems(fragment.items);
            if (!fragment.items.isEmpty()) {
                MemeItem lastItem = fragment.items.get(fragment.items.size() - 1);
                fragment.lastPostId = lastItem.getPostId();
            }

            // Scrolls back by the offset lost during setItems; for example, 420 before and 0 after
            // scrolls down 420.
            fragment.feedList.scrollBy(0, position - fragment.feedList.computeVerticalScrollOffset());
            // The load-more indicator is hidden only after a page fetch, not after a reload.
            if (!fragment.reloading) {
                fragment.hideLoadMore();
            }
        }
    }
}
