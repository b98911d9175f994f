package com.sydavan.memesocialbook.controller;

import android.app.Activity;
import android.content.Intent;

import com.sydavan.memesocialbook.activity.CreateMemeActivity;
import com.sydavan.memesocialbook.activity.ReferenceActivity;

/**
 * Opens a screen by number: 3 the meme editor, 4 the reference memes.
 */
public class Navigator {

    public static void openScreen(Activity activity, int screen) {
        switch (screen) {
            case 3:
                activity.startActivity(new Intent(activity, CreateMemeActivity.class));
                break;
            case 4:
                activity.startActivity(new Intent(activity, ReferenceActivity.class));
                break;
        }
    }
}
