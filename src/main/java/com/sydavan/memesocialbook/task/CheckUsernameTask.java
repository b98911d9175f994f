/*
 * Runs the user-name availability request off the main thread. doInBackground sends the name to
 * ServerApi and parses the JSON into an ActionResponse, then onPostExecute hands that result, or
 * null, to the callback on the main thread.
 */
package com.sydavan.memesocialbook.task;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.sydavan.memesocialbook.api.Callback;
import com.sydavan.memesocialbook.api.ServerApi;
import com.sydavan.memesocialbook.model.ActionResponse;
import com.sydavan.memesocialbook.util.Logger;

/**
 * Asks whether the user name given as the first argument is free (status 0: taken) and returns the
 * parsed ActionResponse, or null on any exception. No dialog: the form shows its own spinner.
 */
public class CheckUsernameTask extends AsyncTask<String, Void, ActionResponse> {

    private Context context;
    private Callback callback;

    public CheckUsernameTask(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected ActionResponse doInBackground(String... params) {
        ActionResponse result = null;
        try {
            // Only params[0] is read; an execute call with no arguments throws inside the try, is
            // logged and yields null.
            result = new Gson().fromJson(ServerApi.checkUsername(params[0]), ActionResponse.class);
        } catch (Exception e) {
            Logger.logMessage(e.getMessage());
        }
        return result;
    }

    @Override
    protected void onPostExecute(ActionResponse result) {
        // The callback also receives null, so it must handle a failed request.
        callback.onResult(result);
    }
}
