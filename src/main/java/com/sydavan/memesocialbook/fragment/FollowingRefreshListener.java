/*
 * Reacts to a pull on the following list with a toast and posts RefreshDoneTask on the refresh
 * layout three seconds later; no data is fetched.
 */
package com.sydavan.memesocialbook.fragment;

import android.widget.Toast;

class FollowingRefreshListener implements com.sydavan.memesocialbook.components.RefreshListener {
    final FollowingFragment fragment;

    FollowingRefreshListener(FollowingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        Toast.makeText(fragment.getActivity(), "Refresh Start.", Toast.LENGTH_SHORT).show();
        fragment.refreshLayout.postDelayed(new RefreshDoneTask(this), 3000);
    }
}
