/*
 * Fetches the meme list for one query string and parses it with Gson, optionally under a loading
 * dialog. The dialog is shown from the constructor, which therefore has to run on the UI thread.
 * doInBackground skips parsing when the response is null or blank, and onPostExecute dismisses any
 * dialog before handing the list to the callback.
 */
package com.sydavan.memesocialbook.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sydavan.memesocialbook.R;
import com.sydavan.memesocialbook.api.Callback;
import com.sydavan.memesocialbook.api.ServerApi;
import com.sydavan.memesocialbook.model.MemeResponse;
import com.sydavan.memesocialbook.util.AppUtils;
import com.sydavan.memesocialbook.util.Logger;

import java.util.ArrayList;

/**
 * Loads the meme list for the query given as the first argument. The result is a raw ArrayList
 * of MemeResponse, or null.
 */
public class LoadListTask extends AsyncTask<String, Void, ArrayList> {

    private Context context;
    /**
     * Left null when showDialog is false, which onPostExecute checks for.
     */
    private ProgressDialog progressDialog;
    private Callback callback;

    public LoadListTask(Context context, Callback callback, boolean showDialog) {
        this.context = context;
        this.callback = callback;

        if (showDialog) {
            this.progressDialog = AppUtils
                    .createProgressDialog(this.context, false,
                            this.context.getResources().getString(
                                    R.string.loading));
            this.progressDialog.show();
        }

    }

    @Override
    protected ArrayList doInBackground(String... query) {
        ArrayList<MemeResponse> memeList = null;

        String jsonString = "";
        try {
            jsonString = ServerApi.getMemeList(query[0]);
            Gson gson = new Gson();
            // A null or whitespace-only response never reaches Gson; for example a body of two
            // spaces trims to length 0, so the list stays null.
            if (jsonString != null && jsonString.trim().length() != 0) {

                // The anonymous TypeToken subclass captures ArrayList<MemeResponse>, so Gson
                // builds MemeResponse elements rather than generic maps.
                memeList = gson.fromJson(jsonString,
                        new TypeToken<ArrayList<MemeResponse>>() {
                        }.getType());
            }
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
