/*
 * When the username field loses focus, lowercases it and asks the server whether the name is free.
 * No request is sent if it matches the last checked name or no network is available.
 */
package com.sydavan.memesocialbook.fragment;

import android.view.View;

import com.sydavan.memesocialbook.api.ApiClient;
import com.sydavan.memesocialbook.util.AppUtils;

class UsernameFocusListener implements View.OnFocusChangeListener {
    final RegistrationFragment fragment;

    UsernameFocusListener(RegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            fragment.usernameField.setText(fragment.usernameField.getText().toString().toLowerCase());
            // For example, lastCheckedUsername "bob" and field "bob" skips the request; the
            // comparison also ignores case.
            if (!fragment.lastCheckedUsername.equalsIgnoreCase(fragment.usernameField.getText().toString().trim())) {
                // Without a network nothing is sent, and usernameAvailable keeps its previous
                // value.
                if (AppUtils.isNetworkAvailable(fragment.getActivity())) {
                    fragment.usernameProgress.setVisibility(View.VISIBLE);
                    ApiClient.checkUsername(fragment.getActivity(), fragment.createUsernameCheckCallback(), fragment.usernameField.getText().toString().trim());
                }
            }
        }
    }
}
