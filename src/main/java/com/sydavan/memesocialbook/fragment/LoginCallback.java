/*
 * Completes login for LoginFragment. A MemeResponse with an id saves the credentials and returns
 * the user to the calling activity; anything else shows an invalid-user toast.
 */
package com.sydavan.memesocialbook.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sydavan.memesocialbook.R;
import com.sydavan.memesocialbook.api.Callback;
import com.sydavan.memesocialbook.model.MemeResponse;
import com.sydavan.memesocialbook.session.SessionManager;
import com.sydavan.memesocialbook.util.Toaster;

class LoginCallback implements Callback {
    final LoginFragment fragment;

    LoginCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object response) {
        // Both the type and the id are checked, so null, any other object or a response without an
        // id all fall to the toast branch.
        if (response instanceof MemeResponse && ((MemeResponse) response).getId() != null) {
            MemeResponse memeResponse = (MemeResponse) response;

            // Stores the lowercased, trimmed username and the trimmed password from the request
            // that was sent, not the raw field text.
            SessionManager.getInstance(fragment.getActivity()).saveCredentials(fragment.loginRequest.getUsername(), fragment.loginRequest.getPassword());
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("user", memeResponse);
            intent.putExtras(bundle);
            // The user goes back under the key "user" with RESULT_OK before the activity finishes.
            fragment.getActivity().setResult(Activity.RESULT_OK, intent);
            fragment.getActivity().finish();
        } else {
            Toaster.showToast(fragment.getActivity(), fragment.getResources().getString(R.string.invalid_user_name));
        }

    }
}
