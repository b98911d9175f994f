/*
 * Handles the registration response. The server message is always toasted. Status 1 saves the
 * credentials and then logs in with the same request, whose result goes to LoginResultCallback.
 */
package com.sydavan.memesocialbook.fragment;

import com.sydavan.memesocialbook.api.ApiClient;
import com.sydavan.memesocialbook.api.Callback;
import com.sydavan.memesocialbook.model.ActionResponse;
import com.sydavan.memesocialbook.model.AuthRequest;
import com.sydavan.memesocialbook.session.SessionManager;
import com.sydavan.memesocialbook.util.Toaster;

class RegisterCallback implements Callback {
    final RegistrationFragment fragment;
    final AuthRequest request;

    RegisterCallback(RegistrationFragment fragment, AuthRequest request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void onResult(Object o) {
        // A null response shows nothing and does not log in.
        if (o != null) {
            ActionResponse response = (ActionResponse) o;
            Toaster.showToast(fragment.getActivity(), response.getMessage());
            if (response.getStatus() == 1) {
                SessionManager.getInstance(fragment.getActivity()).saveCredentials(request.getUsername(), request.getPassword());
                // Reuses the registration request, so the login sends the same lowercased username
                // and trimmed password.
                ApiClient.login(fragment.getActivity(), fragment.createLoginResultCallback(), request);

            }
        }
    }
}
