package com.sydavan.memesocialbook.api;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.sydavan.memesocialbook.model.AuthRequest;
import com.sydavan.memesocialbook.task.CheckUsernameTask;
import com.sydavan.memesocialbook.task.FetchConfigTask;
import com.sydavan.memesocialbook.task.FetchMemeTask;
import com.sydavan.memesocialbook.task.LikeToggleTask;
import com.sydavan.memesocialbook.task.LoadFeedTask;
import com.sydavan.memesocialbook.task.LoadListTask;
import com.sydavan.memesocialbook.task.RegisterTask;

/**
 * Starts the task for each server request; every result reaches the callback on the UI thread.
 */
public class ApiClient {

    public static void checkAppConfig(Context context, Callback callback) {
        new FetchConfigTask(context, new ConfigParseCallback(callback)).execute();
    }

    public static void login(Context context, Callback callback, AuthRequest request) {
        new FetchMemeTask(context, callback).execute(new Gson().toJson(request));
    }

    public static void register(Context context, Callback callback, AuthRequest request) {
        new RegisterTask(context, callback).execute(new Gson().toJson(request));
    }

    public static void checkUsername(Context context, Callback callback, String username) {
        new CheckUsernameTask(context, callback).execute(username);
    }

    public static void fetchTimeline(Context context, Callback callback, String userId, int lastPostId, boolean reload) {
        new LoadListTask(context, callback, reload).execute("userId=" + Uri.encode(userId) + "&lastPostId=" + lastPostId);
    }

    public static void loadReferenceMemes(Context context, Callback callback) {
        new LoadFeedTask(context, callback).execute();
    }

    public static void vote(Context context, Callback callback, String userId, String memeId, boolean like) {
        new LikeToggleTask(context, callback, like).execute("userId=" + Uri.encode(userId) + "&memeId=" + Uri.encode(memeId) + "&like=" + like);
    }
}
