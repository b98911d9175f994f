package com.sydavan.memesocialbook.components;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Listener for PullRefreshLayout; its one method is onRefresh().
 */
public interface RefreshListener extends SwipeRefreshLayout.OnRefreshListener {
}
