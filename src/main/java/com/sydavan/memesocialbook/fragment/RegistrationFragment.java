/*
 * Registration tab that collects name, username, email, password and country, checks them in
 * validateForm and sends an AuthRequest through ApiClient.register. The listeners and callbacks in
 * this package write into its package-visible fields. UsernameFocusListener and
 * UsernameCheckCallback set usernameAvailable and lastCheckedUsername, the email listeners set
 * emailValid, and CountryCallback fills countryField. A successful register chains into a login,
 * and LoginResultCallback then finishes the activity.
 */
package com.sydavan.memesocialbook.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sydavan.memesocialbook.R;
import com.sydavan.memesocialbook.api.ApiClient;
import com.sydavan.memesocialbook.api.Callback;
import com.sydavan.memesocialbook.dialog.CountryPickerDialog;
import com.sydavan.memesocialbook.dialog.TermsDialog;
import com.sydavan.memesocialbook.model.AuthRequest;
import com.sydavan.memesocialbook.util.Analytics;
import com.sydavan.memesocialbook.util.Toaster;

public class RegistrationFragment extends Fragment implements View.OnClickListener {
    private final int requestCode = 111;
    /**
     * Package-visible so the focus listeners, the text watcher and the callbacks can read the text
     * and toggle the error labels.
     */
    EditText usernameField, emailField;
    TextView usernameError, emailError;
    ProgressBar usernameProgress;
    EditText countryField;
    /**
     * Last username sent for an availability check. It starts empty, so leaving an empty username
     * field sends no request.
     */
    String lastCheckedUsername = "";
    /**
     * Both start false, so registration is blocked until a username check succeeds and the email
     * passes validation.
     */
    boolean usernameAvailable, emailValid;
    private EditText nameField, passwordField;
    private TextView termsLabel;
    private CheckBox acceptCheckBox;

    private Callback createRegisterCallback(final AuthRequest request) {
        return new RegisterCallback(this, request);
    }

    private void bindListeners() {
        usernameField.setOnFocusChangeListener(new UsernameFocusListener(this));
        emailField.setOnFocusChangeListener(new EmailFocusListener(this));
        emailField.addTextChangedListener(new EmailTextWatcher(this));
    }

    private boolean showError(int resId) {
        Toaster.showToast(getActivity(), getResources().getString(resId));
        return false;
    }

    final Callback createUsernameCheckCallback() {
        return new UsernameCheckCallback(this);
    }

    /**
     * Checks stop at the first failure. Empty fields and a password under 6 characters show a
     * toast. An unavailable or unchecked username, or an invalid email, only reveals its inline
     * label. The terms box is checked last. valid stays false on every branch except the final
     * one.
     */
    private boolean validateForm() {
        boolean valid = false;
        if (nameField.getText().toString().trim().length() == 0) {
            valid = showError(R.string.alert_please_enter_first_name);
        } else if (usernameField.getText().toString().trim().length() == 0) {
            valid = showError(R.string.alert_please_enter_user_name);
        } else if (emailField.getText().toString().trim().length() == 0) {
            valid = showError(R.string.alert_please_enter_email_address);
        } else if (passwordField.getText().toString().trim().length() == 0) {
            valid = showError(R.string.alert_please_enter_password);
        } else if (passwordField.getText().toString().trim().length() < 6) {
            valid = showError(R.string.alert_password_too_short);
        } else if (countryField.getText().toString().trim().length() == 0) {
            valid = showError(R.string.alert_please_select_country);
        } else if (!usernameAvailable) {
            // No toast here; the inline error label is the only feedback.
            usernameError.setVisibility(View.VISIBLE);
        } else if (!emailValid) {
            emailError.setVisibility(View.VISIBLE);
        } else if (!acceptCheckBox.isChecked()) {
            valid = showError(R.string.alert_please_accept_term_and_condition);
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Email and username are lowercased and trimmed; name, country and password are only trimmed.
     */
    private void submitRegistration() {
        Analytics.trackAction("Event user register");
        AuthRequest request = new AuthRequest();
        request.setCountry(countryField.getText().toString().trim());
        request.setEmail(emailField.getText().toString().trim().toLowerCase());
        request.setPassword(passwordField.getText().toString().trim());
        request.setUsername(usernameField.getText().toString().trim().toLowerCase());
        request.setName(nameField.getText().toString().trim());
        // The request also goes to RegisterCallback, so the same values can be saved and reused
        // for the follow-up login.
        ApiClient.register(getActivity(), createRegisterCallback(request), request);
    }

    final Callback createLoginResultCallback() {
        return new LoginResultCallback(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The country button and the country text field both open the picker, seeded with the
            // current country text.
            case R.id.btnCountry:
            case R.id.txtCountry:
                new CountryPickerDialog(getActivity(), new CountryCallback(this), countryField.getText().toString()).show();
                break;
            case R.id.lblTermAndCondition:
                TermsDialog dialog = new TermsDialog();
                // Shown through the activity's platform FragmentManager with an empty tag.
                dialog.show(getActivity().getFragmentManager(), "");
                break;
            case R.id.btnRegister:
                if (validateForm()) {
                    submitRegistration();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_registration_tab, container, false);
        rootView.findViewById(R.id.btnCountry).setOnClickListener(this);
        rootView.findViewById(R.id.btnRegister).setOnClickListener(this);

        nameField = (EditText) rootView.findViewById(R.id.txtName);
        usernameField = (EditText) rootView.findViewById(R.id.txtUsername);
        emailField = (EditText) rootView.findViewById(R.id.txtEmail);
        passwordField = (EditText) rootView.findViewById(R.id.txtPassword);
        countryField = (EditText) rootView.findViewById(R.id.txtCountry);
        acceptCheckBox = (CheckBox) rootView.findViewById(R.id.checkboxAccept);
        termsLabel = (TextView) rootView.findViewById(R.id.lblTermAndCondition);
        // Cleared so the country starts empty and validateForm requires a pick.
        countryField.setText("");

        countryField.setOnClickListener(this);
        termsLabel.setOnClickListener(this);

        usernameError = (TextView) rootView.findViewById(R.id.error_user_name);
        // The error labels and the username spinner start hidden; the listeners reveal them.
        usernameError.setVisibility(View.GONE);

        emailError = (TextView) rootView.findViewById(R.id.error_email_address);
        emailError.setVisibility(View.GONE);

        usernameProgress = (ProgressBar) rootView.findViewById(R.id.progressBarUsername);
        usernameProgress.setVisibility(View.GONE);

        // Listeners are bound last, after every field they touch has been looked up.
        bindListeners();
        return rootView;
    }
}
