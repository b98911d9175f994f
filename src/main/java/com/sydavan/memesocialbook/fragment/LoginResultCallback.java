/*
 * Handles the automatic login that follows a successful registration. A user with an id goes back
 * to the calling activity under "user" with RESULT_OK; otherwise an invalid-user toast is shown.
 */
package com.sydavan.memesocialbook.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sydavan.memesocialbook.R;
import com.sydavan.memesocialbook.api.Callback;
import com.sydavan.memesocialbook.model.MemeResponse;
import com.sydavan.memesocialbook.util.Toaster;

class LoginResultCallback implements Callback {
    final RegistrationFragment fragment;

    LoginResultCallback(RegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object o) {
        // A null result passes this cast and reaches the toast branch.
        MemeResponse user = (MemeResponse) o;
        if (user != null && user.getId() != null) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("user", user);
            intent.putExtras(bundle);
            fragment.getActivity().setResult(Activity.RESULT_OK, intent);
            fragment.getActivity().finish();
        } else {
            Toaster.showToast(fragment.getActivity(), fragment.getResources().getString(R.string.invalid_user_name));
        }
    }
}
