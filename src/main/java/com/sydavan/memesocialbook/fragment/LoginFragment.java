/*
 * Login tab that validates the username and password fields, saves the remember-me choice, then
 * builds an AuthRequest and sends it through ApiClient.login. LoginCallback finishes the activity
 * on success. The request is kept in loginRequest so the callback can save exactly the credentials
 * that were sent. When remember-me was saved earlier, onCreateView prefills both fields from
 * SessionManager.
 */
package com.sydavan.memesocialbook.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.sydavan.memesocialbook.R;
import com.sydavan.memesocialbook.api.ApiClient;
import com.sydavan.memesocialbook.api.Callback;
import com.sydavan.memesocialbook.model.AuthRequest;
import com.sydavan.memesocialbook.session.SessionManager;
import com.sydavan.memesocialbook.util.Analytics;
import com.sydavan.memesocialbook.util.Toaster;

public class LoginFragment extends Fragment implements View.OnClickListener {
    private final int requestCode = 111;
    private EditText usernameField, passwordField;
    private CheckBox rememberMeCheckBox;
    /**
     * Set on each valid login tap and read by LoginCallback once the response arrives.
     */
    AuthRequest loginRequest;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLogin:
                // Nothing is saved or sent unless validation passes.
                if (validateInput()) {
                    Analytics.trackAction("Event user login");
                    // The remember-me choice is saved before the request, so it is kept even if
                    // the login then fails.
                    SessionManager.getInstance(getActivity()).setRememberMe(rememberMeCheckBox.isChecked());
                    loginRequest = new AuthRequest();
                    // The username is lowercased and trimmed but the password is only trimmed, so
                    // the password keeps its case.
                    loginRequest.setUsername(usernameField.getText().toString().toLowerCase().trim());
                    loginRequest.setPassword(passwordField.getText().toString().trim());
                    ApiClient.login(getActivity(), createLoginCallback(), loginRequest);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ViewGroup rootView =
                (ViewGroup) inflater.inflate(R.layout.fragment_login_tab, container, false);
        rootView.findViewById(R.id.btnLogin).setOnClickListener(this);
        usernameField = (EditText) rootView.findViewById(R.id.txtUsername);
        passwordField = (EditText) rootView.findViewById(R.id.txtPassword);
        rememberMeCheckBox = (CheckBox) rootView.findViewById(R.id.rememberMe);
        // Fields are prefilled only when the saved flag is set; otherwise they start empty.
        boolean rememberMe = SessionManager.getInstance(getActivity()).isRememberMe();
        rememberMeCheckBox.setChecked(rememberMe);
        if (rememberMe) {
            usernameField.setText(SessionManager.getInstance(getActivity()).getUserId());
            passwordField.setText(SessionManager.getInstance(getActivity()).getPassword());
        }
        return rootView;
    }

    /**
     * Checks run in order and stop at the first failure, which shows one toast: empty username,
     * then empty password, then a password shorter than 6 after trimming. For example, "  abc  "
     * fails as 3 characters.
     */
    private boolean validateInput() {
        if (usernameField.getText().toString().trim().length() == 0) {
            return showError(R.string.alert_please_enter_user_name);
        } else if (passwordField.getText().toString().trim().length() == 0) {
            return showError(R.string.alert_please_enter_password);
        } else if (passwordField.getText().toString().trim().length() < 6) {
            return showError(R.string.alert_password_too_short);
        }
        return true;
    }

    /**
     * Always returns false, so the validation branches can return its result directly.
     */
    private boolean showError(int resId) {
        Toaster.showToast(getActivity(), getResources().getString(resId));
        return false;
    }

    private Callback createLoginCallback() {
        return new LoginCallback(this);
    }

}
