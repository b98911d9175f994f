/*
 * Loads one meme for the first execute argument while a please-wait dialog is on screen.
 * onPreExecute creates and shows the dialog on the UI thread. doInBackground fetches the raw
 * response, runs it through AppUtils.decodeResponse and parses the decoded text into a
 * MemeResponse with Gson. onPostExecute then dismisses the dialog and passes the meme to the
 * callback.
 */
package com.sydavan.memesocialbook.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.sydavan.memesocialbook.R;
import com.sydavan.memesocialbook.api.Callback;
import com.sydavan.memesocialbook.api.ServerApi;
import com.sydavan.memesocialbook.model.MemeResponse;
import com.sydavan.memesocialbook.util.AppUtils;
import com.sydavan.memesocialbook.util.Logger;

public class FetchMemeTask extends AsyncTask<String, Void, MemeResponse> {

    private Context context;
    private ProgressDialog progressDialog;
    private Callback callback;

    public FetchMemeTask(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected MemeResponse doInBackground(String... args) {

        // Stays null if the fetch, decoding or parsing throws, including when execute gets no
        // argument and args[0] fails, so the callback must accept a null meme.
        MemeResponse meme = null;
        String memeData = "";
        try {
            memeData = AppUtils.decodeResponse(ServerApi.getMeme(args[0]));
            Gson gson = new Gson();
            meme = gson.fromJson(memeData, MemeResponse.class);

        } catch (Exception e) {
            Logger.logMessage(e.getMessage());
        }

        return meme;
    }

    @Override
    protected void onPostExecute(MemeResponse meme) {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }

        callback.onResult(meme);

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        this.progressDialog = AppUtils.createProgressDialog(
                context,
                false,
                context.getResources().getString(
                        R.string.please_wait));
        this.progressDialog.show();
    }
}
