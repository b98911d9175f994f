package com.sydavan.memesocialbook.model;

/**
 * A followed member.
 */
public class FollowingUser {
    private String name;
    private String userName;

    public String getName() {
        return name;
    }

    public String getUserName() {
        return userName;
    }
}
