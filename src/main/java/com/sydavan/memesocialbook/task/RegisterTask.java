/*
 * Registers by sending the first execute argument to ServerApi.register and parsing the reply into
 * an ActionResponse. Unlike the tasks that show their dialog in the constructor, this one creates
 * and shows its dialog in onPreExecute. AsyncTask runs onPreExecute on the UI thread just before
 * doInBackground, so constructing the task does not touch the UI. onPostExecute dismisses that
 * dialog and passes the parsed response, or null on any failure, to the callback.
 */
package com.sydavan.memesocialbook.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.sydavan.memesocialbook.R;
import com.sydavan.memesocialbook.api.Callback;
import com.sydavan.memesocialbook.api.ServerApi;
import com.sydavan.memesocialbook.model.ActionResponse;
import com.sydavan.memesocialbook.util.AppUtils;
import com.sydavan.memesocialbook.util.Logger;

public class RegisterTask extends AsyncTask<String, Void, ActionResponse> {

    private Context context;
    private ProgressDialog progressDialog;
    private Callback callback;

    public RegisterTask(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;

    }

    @Override
    protected ActionResponse doInBackground(String... params) {
        // Null when registration or parsing throws, including when execute gets no argument.
        ActionResponse result = null;

        String responseData = "";
        try {
            responseData = ServerApi.register(params[0]);
            Gson gson = new Gson();
            result = gson.fromJson(responseData, ActionResponse.class);
        } catch (Exception e) {
            Logger.logMessage(e.getMessage());
        }

        return result;
    }

    @Override
    protected void onPostExecute(ActionResponse result) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        callback.onResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        this.progressDialog = AppUtils.createProgressDialog(this.context, false,
                this.context.getResources().getString(R.string.registring));

        this.progressDialog.show();

    }
}
