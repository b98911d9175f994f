/*
 * Click handler that finishes the login activity, whichever view it is attached to.
 */
package com.sydavan.memesocialbook.activity;

import android.view.View;

class LoginCloseListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginCloseListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
