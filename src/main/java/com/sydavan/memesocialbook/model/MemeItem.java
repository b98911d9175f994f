package com.sydavan.memesocialbook.model;

/**
 * A published meme on the timeline. A like or dislike status of 1 means the current user voted
 * that way.
 */
public class MemeItem extends ReferenceMeme {
    private String id;
    private int postId;
    private String title;
    private long date;
    private String userName;
    private int likeCount;
    private int dislikeCount;
    private int likeStatus;
    private int dislikeStatus;
    private boolean starred;
    private boolean following;

    public String getId() {
        return id;
    }

    public int getPostId() {
        return postId;
    }

    public String getTitle() {
        return title;
    }

    public long getDate() {
        return date;
    }

    public String getUserName() {
        return userName;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getDislikeCount() {
        return dislikeCount;
    }

    public void setDislikeCount(int dislikeCount) {
        this.dislikeCount = dislikeCount;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public int getDislikeStatus() {
        return dislikeStatus;
    }

    public void setDislikeStatus(int dislikeStatus) {
        this.dislikeStatus = dislikeStatus;
    }

    public boolean isStarred() {
        return starred;
    }

    public boolean isFollowing() {
        return following;
    }
}
