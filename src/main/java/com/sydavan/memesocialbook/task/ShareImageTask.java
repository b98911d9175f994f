/*
 * Writes a bitmap as a JPEG to the fixed file shared.jpg under MEME_social_book on external
 * storage and reports its path, or null on failure, to the callback. onPreExecute shows a
 * please-wait dialog, doInBackground compresses the bitmap and calls writeFile, and onPostExecute
 * dismisses the dialog before the callback runs. Because the name is fixed, each run overwrites
 * the previous file, and no MediaStore row is added.
 */
package com.sydavan.memesocialbook.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;

import com.sydavan.memesocialbook.R;
import com.sydavan.memesocialbook.api.Callback;
import com.sydavan.memesocialbook.util.AppUtils;
import com.sydavan.memesocialbook.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ShareImageTask extends AsyncTask<Void, Void, String> {

    private Context context;
    private Bitmap bitmap;
    private Callback callback;
    ProgressDialog dialog;

    /**
     * Read at construction; files land in its MEME_social_book subdirectory.
     */
    String externalDir = Environment.getExternalStorageDirectory().toString();

    public ShareImageTask(Context context, Bitmap bitmap, Callback callback) {
        this.context = context;
        this.bitmap = bitmap;
        this.callback = callback;

    }

    private String writeFile(ByteArrayOutputStream baos, String fileName) throws IOException {

        // Unlike SaveImageTask, the name is used as given with no .jpg appended; the parent
        // directory must already exist, or createNewFile throws.
        File file = new File(externalDir + "/MEME_social_book", fileName);

        if (!file.exists()) {
            file.createNewFile();
        }

        OutputStream out = new FileOutputStream(file);

        try {
            out.write(baos.toByteArray());
            out.flush();
        } finally {
            out.close();
        }

        return file.getPath();
    }

    @Override
    protected String doInBackground(Void... args) {
        String result = null;

        try {
            ByteArrayOutputStream outstr = new ByteArrayOutputStream();

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outstr);

            result = writeFile(outstr, "shared.jpg");

        } catch (Exception e) {
            Logger.logMessage(e.toString());

        }

        return result;

    }

    @Override
    protected void onPostExecute(String result) {
        // dialog is set in onPreExecute, which AsyncTask runs before this method, so no null check
        // is made.
        dialog.dismiss();
        callback.onResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        this.dialog = AppUtils.createProgressDialog(
                this.context,
                false,
                this.context.getResources().getString(R.string.please_wait));

        this.dialog.show();

    }

}
