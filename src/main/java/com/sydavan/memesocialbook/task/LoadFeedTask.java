/*
 * Loads the feed as a list of MemeResponse under a please-wait dialog that the constructor creates
 * and shows, so the task must be built on the UI thread. doInBackground fetches the feed JSON and
 * lets Gson build an ArrayList<MemeResponse> through FeedTypeToken, which carries the element type
 * that ArrayList.class alone would lose. onPostExecute dismisses the dialog and gives the callback
 * the list, or null if fetching or parsing threw.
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

import java.util.ArrayList;

/**
 * The result type is the raw ArrayList, so the callback receives it without generic checks and has
 * to treat the elements as MemeResponse itself.
 */
public class LoadFeedTask extends AsyncTask<Void, Void, ArrayList> {

    private Context context;
    private ProgressDialog progressDialog;
    private Callback callback;

    public LoadFeedTask(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;

        this.progressDialog = AppUtils
                .createProgressDialog(this.context, false,
                        this.context.getResources().getString(
                                R.string.please_wait));
        this.progressDialog.show();

    }

    @Override
    protected ArrayList doInBackground(Void... params) {
        // Stays null on any exception; Gson also yields null for an empty response body.
        ArrayList<MemeResponse> memeList = null;

        String jsonString = "";
        try {
            jsonString = ServerApi.getFeed();
            Gson gson = new Gson();
            memeList = gson.fromJson(jsonString,
                    new FeedTypeToken().getType());

        } catch (Exception e) {
            Logger.logMessage(e.getMessage());
        }

        return memeList;
    }

    @Override
    protected void onPostExecute(ArrayList memeList) {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }

        callback.onResult(memeList);

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
