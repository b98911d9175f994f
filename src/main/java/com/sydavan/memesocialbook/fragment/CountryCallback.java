/*
 * Receives the country picked in CountryPickerDialog and writes it into the registration form's
 * country field; the result must be a String.
 */
package com.sydavan.memesocialbook.fragment;

import com.sydavan.memesocialbook.api.Callback;

class CountryCallback implements Callback {
    final RegistrationFragment fragment;

    CountryCallback(RegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object o) {
        fragment.countryField.setText((String) o);
    }
}
