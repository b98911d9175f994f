/*
 * Requests an upload token and parses the reply into a SessionResponse, optionally under an
 * uploading dialog. The dialog is created and shown in the constructor, so the task has to be
 * constructed on the UI thread. onPostExecute dismisses the dialog if it exists and passes the
 * parsed session, or null on failure, to the callback.
 */
package com.sydavan.memesocialbook.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.sydavan.memesocialbook.R;
import com.sydavan.memesocialbook.api.Callback;
import com.sydavan.memesocialbook.api.ServerApi;
import com.sydavan.memesocialbook.model.SessionResponse;
import com.sydavan.memesocialbook.util.AppUtils;
import com.sydavan.memesocialbook.util.Logger;

public class FetchUploadTokenTask extends AsyncTask<String, Void, SessionResponse> {

    private Context context;
    private Callback callback;
    /**
     * Null when showDialog is false; onPostExecute checks for that before dismissing.
     */
    private ProgressDialog progressDialog;

    public FetchUploadTokenTask(Context context, Callback callback, boolean showDialog) {
        this.context = context;
        this.callback = callback;

        if (showDialog) {
            this.progressDialog = AppUtils.createProgressDialog(this.context, false,
                    this.context.getResources().getString(R.string.uploading));


            this.progressDialog.show();
        }
    }

    @Override
    protected SessionResponse doInBackground(String... params) {
        // Stays null when getUploadToken or parsing throws; Gson also returns null for a null or
        // empty response string, so null can reach the callback without any logged error.
        SessionResponse result = null;

        String responseData = "";
        try {
            responseData = ServerApi.getUploadToken();
            Gson gson = new Gson();
            result = gson.fromJson(responseData, SessionResponse.class);
        } catch (Exception e) {
            Logger.logMessage(e.getMessage());
        }

        return result;
    }

    @Override
    protected void onPostExecute(SessionResponse result) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        callback.onResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
