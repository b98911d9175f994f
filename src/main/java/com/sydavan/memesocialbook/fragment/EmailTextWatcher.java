/*
 * Runs the same email check as EmailFocusListener after every edit. This way the error label and
 * emailValid follow the text as it is typed, not only when the field loses focus.
 */
package com.sydavan.memesocialbook.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.sydavan.memesocialbook.util.AppUtils;

class EmailTextWatcher implements TextWatcher {
    final RegistrationFragment fragment;

    EmailTextWatcher(RegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field rather than the Editable and trims it first, so surrounding spaces are
        // not passed to AppUtils.isValidEmail.
        if (AppUtils.isValidEmail(fragment.emailField.getText().toString().trim())) {
            fragment.emailError.setVisibility(View.GONE);
            fragment.emailValid = true;
        } else {
            fragment.emailError.setVisibility(View.VISIBLE);
            fragment.emailValid = false;
        }
    }
}
