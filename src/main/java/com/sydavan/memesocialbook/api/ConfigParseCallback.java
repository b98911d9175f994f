package com.sydavan.memesocialbook.api;

import com.google.gson.Gson;
import com.sydavan.memesocialbook.model.SessionResponse;

/**
 * Parses the config text into a SessionResponse for the caller's callback; empty text (the
 * request failed) gives null.
 */
class ConfigParseCallback implements Callback {
    final Callback callback;

    ConfigParseCallback(Callback callback) {
        this.callback = callback;
    }

    public void onResult(Object data) {
        String text = (String) data;
        callback.onResult(text == null || text.isEmpty() ? null : new Gson().fromJson(text, SessionResponse.class));
    }
}
