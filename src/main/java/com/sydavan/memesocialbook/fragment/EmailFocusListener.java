/*
 * Validates the registration email when its field loses focus. It toggles the error label and the
 * fragment's emailValid flag, which validateForm checks before submitting.
 */
package com.sydavan.memesocialbook.fragment;

import android.view.View;

import com.sydavan.memesocialbook.util.AppUtils;

class EmailFocusListener implements View.OnFocusChangeListener {
    final RegistrationFragment fragment;

    EmailFocusListener(RegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus does nothing; the check runs on the trimmed text only when the field is
        // left.
        if (!hasFocus) {
            if (AppUtils.isValidEmail(fragment.emailField.getText().toString().trim())) {
                fragment.emailError.setVisibility(View.GONE);
                fragment.emailValid = true;
            } else {
                fragment.emailError.setVisibility(View.VISIBLE);
                fragment.emailValid = false;
            }
        }
    }
}
