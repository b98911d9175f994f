/*
 * Startup screen. It makes sure a MEME_social_book folder exists on external storage, then asks
 * ApiClient for the app configuration. VersionCheckCallback handles the answer: it either shows an
 * update dialog through checkUpdate or signals splashHandler, which starts CreateMemeActivity and
 * closes the splash screen.
 */
package com.sydavan.memesocialbook.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.sydavan.memesocialbook.R;
import com.sydavan.memesocialbook.api.ApiClient;
import com.sydavan.memesocialbook.dialog.UpdateDialogHelper;

import java.io.File;

public class SplashActivity extends AppCompatActivity {
    Handler splashHandler = new SplashHandler(this);

    final Activity getActivity() {
        return this;
    }

    /**
     * The dialog is given a SplashContinueCallback, which signals splashHandler to move on from
     * the splash screen.
     */
    final void checkUpdate(boolean forceUpdate) {
        new UpdateDialogHelper().showUpdateDialog(getActivity(), forceUpdate, new SplashContinueCallback(this));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        String extStoragePath = Environment.getExternalStorageDirectory().toString();
        File file = new File(extStoragePath + "/" + "MEME_social_book");
        if (!file.exists())
            file.mkdir();
        ApiClient.checkAppConfig(this, new VersionCheckCallback(this));
    }
}
