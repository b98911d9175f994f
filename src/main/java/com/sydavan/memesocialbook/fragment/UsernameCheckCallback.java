/*
 * Applies the server's username availability answer: hides the spinner, records the checked name,
 * then sets the error label and usernameAvailable from the status.
 */
package com.sydavan.memesocialbook.fragment;

import android.view.View;

import com.sydavan.memesocialbook.api.Callback;
import com.sydavan.memesocialbook.model.ActionResponse;

class UsernameCheckCallback implements Callback {
    final RegistrationFragment fragment;

    UsernameCheckCallback(RegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object o) {
        ActionResponse response = (ActionResponse) o;
        fragment.usernameProgress.setVisibility(View.GONE);
        // Records the field's current text, which UsernameFocusListener compares against to skip
        // repeat checks.
        fragment.lastCheckedUsername = fragment.usernameField.getText().toString().trim();
        // Status 0 marks the name unavailable; any other value counts as available.
        if (response.getStatus() == 0) {
            fragment.usernameError.setVisibility(View.VISIBLE);
            fragment.usernameAvailable = false;
        } else {
            fragment.usernameError.setVisibility(View.GONE);
            fragment.usernameAvailable = true;
        }
    }
}
