/*
 * Saves a bitmap to shared storage and adds it to the gallery while a saving dialog is visible.
 * onPreExecute shows the dialog on the UI thread. doInBackground compresses the bitmap into memory
 * and hands the bytes to writeToGallery, which writes the file and then inserts a MediaStore row.
 * onPostExecute dismisses the dialog and passes the path to the callback. The bitmap and file name
 * come from the constructor, and execute arguments are ignored.
 */
package com.sydavan.memesocialbook.task;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;

import com.sydavan.memesocialbook.R;
import com.sydavan.memesocialbook.api.Callback;
import com.sydavan.memesocialbook.util.AppUtils;
import com.sydavan.memesocialbook.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Compresses the bitmap to JPEG, writes it as <fileName>.jpg under MEME_social_book on external
 * storage and registers it with MediaStore. The callback gets the file path, or null if writing
 * the file throws.
 */
public class SaveImageTask extends AsyncTask<String, Void, String> {

    private Context context;
    private Bitmap bitmap;
    private String fileName;
    private Callback callback;
    /**
     * Assigned in onPreExecute; onPostExecute depends on that order because it dismisses without a
     * null check.
     */
    ProgressDialog dialog;

    /**
     * Resolved when the task object is created, so one instance always writes under the same root.
     */
    String externalDir = Environment.getExternalStorageDirectory().toString();

    public SaveImageTask(Context context, Bitmap bitmap, String fileName, Callback callback) {
        this.context = context;
        this.bitmap = bitmap;
        this.fileName = fileName;
        this.callback = callback;
    }

    // Write to Media
    private String writeToGallery(ByteArrayOutputStream baos, String fileName) throws IOException {

        // Size of the compressed JPEG in bytes, stored later as the SIZE column.
        int bytes = baos.size();
        // The MEME_social_book directory is not created here; if it does not exist, createNewFile
        // throws and doInBackground reports null.
        File file = new File(externalDir + "/MEME_social_book", fileName + ".jpg");

        // An existing file of the same name is kept and then truncated by the FileOutputStream, so
        // saving twice with one fileName replaces the earlier image.
        if (!file.exists()) {
            file.createNewFile();
        }

        OutputStream out = new FileOutputStream(file);

        // The finally block closes the stream even when write or flush throws; the IOException
        // still propagates to doInBackground.
        try {
            out.write(baos.toByteArray());
            out.flush();
        } finally {
            out.close();
        }


        // Register the new file in the MediaStore so that it shows up
        // in the gallery.

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, fileName);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.ImageColumns.DESCRIPTION, fileName + " " + context.getResources().getString(R.string.app_name));
        // DATE_ADDED and DATE_MODIFIED are in seconds, DATE_TAKEN in milliseconds.
        long now = System.currentTimeMillis();
        values.put(MediaStore.MediaColumns.DATE_ADDED, now / 1000);
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, now);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, now / 1000);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
        File parent = file.getParentFile();
        // BUCKET_ID is the hash of the lower-cased parent path, so every image saved here shares
        // one bucket, and BUCKET_DISPLAY_NAME is the lower-cased folder name, meme_social_book.
        String path = parent.toString().toLowerCase();
        String name = parent.getName().toLowerCase();
        values.put(MediaStore.Images.ImageColumns.BUCKET_ID, path.hashCode());
        values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.SIZE, bytes);
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());

        ContentResolver cr = context.getContentResolver();

        // The media provider (Android 10+) refuses the _data column; the file is saved all the
        // same, so a refused registration is only logged.
        try {
            cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            Logger.logMessage(e.toString());
        }

        // The path is returned whether or not the MediaStore insert succeeded.
        return file.getPath();
    }

    @Override
    protected String doInBackground(String... args) {
        String result = null;

        try {
            ByteArrayOutputStream outstr = new ByteArrayOutputStream();

            // Quality 100 is the highest JPEG setting, and the whole encoded image is held in
            // memory before any file I/O starts.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outstr);

            result = writeToGallery(outstr, fileName);

        } catch (Exception e) {
            Logger.logMessage(e.toString());

        }

        return result;

    }

    @Override
    protected void onPostExecute(String result) {
        dialog.dismiss();
        callback.onResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        this.dialog = AppUtils.createProgressDialog(
                this.context,
                false,
                this.context.getResources().getString(R.string.saving));

        this.dialog.show();

    }

}
