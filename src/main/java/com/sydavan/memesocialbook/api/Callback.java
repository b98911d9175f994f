package com.sydavan.memesocialbook.api;

/**
 * Receives the result of a server request or a dialog choice; null stands for a failed request.
 */
public interface Callback {
    void onResult(Object data);
}
