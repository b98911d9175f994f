/*
 * List item click handler that passes only the clicked position to the home activity's
 * handleMenuAction; the parent, view and id are not used.
 */
package com.sydavan.memesocialbook.activity;

import android.view.View;
import android.widget.AdapterView;

class HomeItemClickListener implements AdapterView.OnItemClickListener {
    final HomeActivity activity;

    HomeItemClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.handleMenuAction(position);
    }
}
