package com.sydavan.memesocialbook.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.sydavan.memesocialbook.R;

public class TermsDialog extends DialogFragment {

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.terms_and_conditions)
                .setMessage(R.string.terms_text)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
