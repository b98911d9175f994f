/*
 * Click handler that opens CreateMemeActivity. It builds the intent with the home activity's host
 * activity as context and starts it from the home activity itself.
 */
package com.sydavan.memesocialbook.activity;

import android.content.Intent;
import android.view.View;

class HomeCreateClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeCreateClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity.getHostActivity(), CreateMemeActivity.class);
        activity.startActivity(intent);
    }
}
