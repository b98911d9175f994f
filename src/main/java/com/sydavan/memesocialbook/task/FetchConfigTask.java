/*
 * Fetches the server configuration string off the UI thread and passes it to the callback from
 * onPostExecute, which runs on the UI thread.
 */
package com.sydavan.memesocialbook.task;

import android.content.Context;
import android.os.AsyncTask;

import com.sydavan.memesocialbook.api.Callback;
import com.sydavan.memesocialbook.api.ServerApi;
import com.sydavan.memesocialbook.util.Logger;

public class FetchConfigTask extends AsyncTask<Void, Void, String> {

    private Context context;
    private Callback callback;

    public FetchConfigTask(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(Void... params) {

        // Starting from the empty string means a failed getConfig call still hands the callback a
        // non-null value; the exception message is only logged.
        String configData = "";
        try {
            configData = ServerApi.getConfig();

        } catch (Exception e) {
            Logger.logMessage(e.getMessage());
        }

        return configData;
    }

    @Override
    protected void onPostExecute(String configData) {
        callback.onResult(configData);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }
}
