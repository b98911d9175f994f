/*
 * Ends a pull-to-refresh cycle. After normal handling of any message posted to it, it tells the
 * fragment the refresh is complete.
 */
package com.sydavan.memesocialbook.fragment;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final TimelineFragment fragment;

    RefreshHandler(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        fragment.onRefreshComplete();
    }
}
