/*
 * Uploads the meme given as the first execute argument through ServerApi.uploadMeme and parses the
 * reply into an ActionResponse. When showDialog is true, the constructor shows an uploading dialog
 * at once, so the task must be created on the UI thread. onPostExecute dismisses any dialog and
 * passes the response to the callback. Any exception, including a missing argument, is logged and
 * leads to a null response.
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

public class UploadMemeTask extends AsyncTask<String, Void, ActionResponse> {

    private Context context;
    /**
     * Null when showDialog is false; the dismiss in onPostExecute is guarded for that case.
     */
    private ProgressDialog progressDialog;
    private Callback callback;

    public UploadMemeTask(Context context, Callback callback, boolean showDialog) {
        this.context = context;
        this.callback = callback;

        if (showDialog) {
            this.progressDialog = AppUtils
                    .createProgressDialog(this.context, false,
                            this.context.getResources().getString(
                                    R.string.uploading));


            this.progressDialog.show();
        }
    }

    @Override
    protected ActionResponse doInBackground(String... meme) {
        ActionResponse response = null;

        String responseData = "";
        try {
            responseData = ServerApi.uploadMeme(meme[0]);
            Gson gson = new Gson();
            // Gson returns null for an empty reply, so the callback can get null even when no
            // exception was logged.
            response = gson.fromJson(responseData, ActionResponse.class);
        } catch (Exception e) {
            Logger.logMessage(e.getMessage());
        }

        return response;
    }

    @Override
    protected void onPostExecute(ActionResponse response) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        callback.onResult(response);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }
}
