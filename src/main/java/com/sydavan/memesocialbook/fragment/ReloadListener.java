/*
 * Connects the refresh component's callback to the timeline fragment, which starts its refresh
 * whenever the user triggers one.
 */
package com.sydavan.memesocialbook.fragment;

import com.sydavan.memesocialbook.components.RefreshListener;

class ReloadListener implements RefreshListener {
    final TimelineFragment fragment;

    ReloadListener(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.onRefreshStart();
    }

}
