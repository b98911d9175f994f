/*
 * Sends the first execute argument as a JSON request body and returns the response text.
 * doInBackground resolves the target URL with ServerApi.getPostUrl and calls postJson. postJson
 * streams the body in 2048-byte chunks and calls publishProgress after each chunk, and AsyncTask
 * delivers those values on the UI thread to onProgressUpdate. onPostExecute then hands the result
 * to the callback.
 */
package com.sydavan.memesocialbook.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.sydavan.memesocialbook.api.Callback;
import com.sydavan.memesocialbook.api.ServerApi;
import com.sydavan.memesocialbook.listener.OnItemClickListener;
import com.sydavan.memesocialbook.util.Logger;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a JSON body and reports upload progress in percent to progressListener through
 * onItemClick. The callback gets the response body or, on failure, null.
 */
public class PostRequestTask extends AsyncTask<String, Integer, String> {

    private Context context;
    private ProgressDialog progressDialog;
    private Callback callback;
    /**
     * Must be non-null, since onProgressUpdate calls it for every published value without a check.
     */
    private OnItemClickListener progressListener;

    public PostRequestTask(Context context, Callback callback, OnItemClickListener progressListener) {
        this.context = context;
        this.callback = callback;
        this.progressListener = progressListener;
    }

    /**
     * Returns the response lines joined without line breaks. On any exception it returns null.
     */
    public String postJson(String url, String json, String method) {
        URL uri;
        String result;
        // Declared outside the try so the finally block can disconnect it; it stays null if the
        // URL is malformed or openConnection throws, and then nothing is disconnected.
        HttpURLConnection urlConnection = null;
        try {
            uri = new URL(url);
            urlConnection = (HttpURLConnection) uri
                    .openConnection();

            urlConnection.setRequestMethod(method);
            urlConnection.setRequestProperty("Accept-Language", "en-US,en;q=0.5");
            urlConnection.setRequestProperty("Content-Type", "application/json");


            // Chunk size for the upload loop: a 5000-byte body is written as 2048, 2048 and 904
            // bytes, publishing 40, 81 and 100 percent.
            byte []buffer =new byte[2048];
            int bytesRead;
            long totalBytesRead=0,progress,totalBytes;

            // The body is encoded as UTF-8, so totalBytes counts encoded bytes, not characters; a
            // ByteArrayInputStream reports its whole remaining length from available().
            InputStream in =new ByteArrayInputStream(json.getBytes("utf-8"));
            urlConnection.setDoOutput(true);

            DataOutputStream dos = new DataOutputStream(urlConnection.getOutputStream());
            totalBytes=in.available();

            while( (bytesRead = in.read(buffer) ) != -1)
            {
                totalBytesRead+=bytesRead;
                // An empty body gives totalBytes 0, and this guard avoids dividing by it; in that
                // case the first read already returns -1, so no progress is published.
                if(totalBytes>0)
                {
                    // Multiplying by 100 before dividing keeps integer precision, and long
                    // arithmetic keeps the product from overflowing for large bodies.
                    progress=(100*totalBytesRead)/totalBytes;
                    publishProgress((int)progress);
                }

                dos.write(buffer, 0, bytesRead);
            }
            dos.flush();
            dos.close();


            // Reading the status completes the exchange, so it has to come after the body stream
            // is flushed and closed.
            int responseCode = urlConnection.getResponseCode();
            Logger.logMessage("\nSending 'POST' request to URL : " + url);
            Logger.logMessage("Post parameters : " + json);
            Logger.logMessage("Response Code : " + responseCode);

            // getInputStream throws for error status codes, so those requests end in the catch and
            // return null.
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(urlConnection.getInputStream()));
            String inputLine;
            StringBuffer response = new StringBuffer();

            while ((inputLine = reader.readLine()) != null) {
                response.append(inputLine);
            }
            reader.close();

            Logger.logMessage("Response Result : " + response.toString());

            result = response.toString();

        } catch (Exception e) {
            Logger.logTagged("Exception", e.toString());

            result = null;
        } finally {
            // Releases the connection and its streams on every path.
            if (urlConnection != null)
                urlConnection.disconnect();
        }
        return result;
    }

    @Override
    protected String doInBackground(String... params) {
        String result = null;

        try {

            // The same first argument both selects the URL through getPostUrl and forms the
            // request body.
            result = postJson(ServerApi.getPostUrl(params[0]), params[0], "POST");
        } catch (Exception e) {
            Logger.logMessage(e.getMessage());
        }

        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        callback.onResult(result);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Each publishProgress call in postJson passes a single percentage, so values[0] is that
        // value.
        progressListener.onItemClick(values[0]);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }
}
