package com.sydavan.memesocialbook.model;

/**
 * The server's answer to an action: status 1 for success, with a message to show.
 */
public class ActionResponse {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
