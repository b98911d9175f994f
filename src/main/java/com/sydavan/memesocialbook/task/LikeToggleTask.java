/*
 * Sends a like toggle for the item named by the first execute argument and parses the reply into
 * an ActionResponse. The constructor creates and shows a dialog whose text depends on isLiking, so
 * it must run on the UI thread. doInBackground calls ServerApi.toggleLike and Gson. onPostExecute
 * dismisses the dialog and passes the parsed response, or null if anything threw, to the callback.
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

public class LikeToggleTask extends AsyncTask<String, Void, ActionResponse> {

    private Context context;
    private ProgressDialog progressDialog;
    private Callback callback;

    public LikeToggleTask(Context context, Callback callback, boolean isLiking) {
        this.context = context;
        this.callback = callback;

        // isLiking only chooses the dialog label, liking or disliking; the toggleLike request sent
        // in doInBackground is the same either way.
        if (isLiking) {
            this.progressDialog = AppUtils.createProgressDialog(this.context, false,
                    this.context.getResources().getString(R.string.liking));
        } else {
            this.progressDialog = AppUtils
                    .createProgressDialog(this.context, false,
                            this.context.getResources().getString(
                                    R.string.disliking));
        }

        this.progressDialog.show();

    }

    @Override
    protected ActionResponse doInBackground(String... params) {
        ActionResponse result = null;

        String responseData = "";
        try {
            // With no execute argument, params[0] throws inside the try, so the callback gets
            // null.
            responseData = ServerApi.toggleLike(params[0]);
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

    }
}
