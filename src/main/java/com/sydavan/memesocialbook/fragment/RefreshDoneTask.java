/*
 * Runs three seconds after a pull on the following list to stop the refresh animation and, if the
 * fragment is still attached, show a done toast.
 */
package com.sydavan.memesocialbook.fragment;

import android.widget.Toast;

class RefreshDoneTask implements Runnable {
    final FollowingRefreshListener listener;

    RefreshDoneTask(FollowingRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.refreshLayout.setRefreshing(false);
        // The activity may be gone after the delay, so the toast, which needs a context, is
        // skipped then.
        if (listener.fragment.getActivity() != null)
            Toast.makeText(listener.fragment.getActivity(), "Refresh done.", Toast.LENGTH_SHORT).show();
    }
}
