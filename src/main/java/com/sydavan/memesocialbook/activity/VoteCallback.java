/*
 * Applies the result of a like or dislike request from the meme detail screen. On an accepted vote
 * it updates the shared MemeItem's statuses and counts, selects the matching button and refreshes
 * both count labels; otherwise it shows the server's message.
 */
package com.sydavan.memesocialbook.activity;

import com.sydavan.memesocialbook.api.Callback;
import com.sydavan.memesocialbook.model.ActionResponse;
import com.sydavan.memesocialbook.util.Toaster;

class VoteCallback implements Callback {
    final MemeDetailAcitivity activity;

    VoteCallback(MemeDetailAcitivity activity) {
        this.activity = activity;
    }

    public void onResult(Object data) {
        if (data != null) {
            ActionResponse response = (ActionResponse) data;
            // status 1 means the vote was accepted; a vote replaces the opposite one
            if (response.getStatus() == 1) {
                if (activity.likeMode) {
                    // Removing the earlier dislike first keeps the totals right. For example, 5
                    // likes and 3 dislikes, with this user's dislike among them, become 6 likes
                    // and 2 dislikes.
                    if (activity.meme.getDislikeStatus() == 1) {
                        activity.meme.setDislikeStatus(0);
                        activity.meme.setDislikeCount(activity.meme.getDislikeCount() - 1);
                    }
                    activity.likeButton.setSelected(true);
                    activity.dislikeButton.setSelected(false);
                    activity.meme.setLikeStatus(1);
                    activity.meme.setLikeCount(activity.meme.getLikeCount() + 1);

                } else {
                    // Mirror of the like branch: an earlier like is removed before the dislike is
                    // counted.
                    if (activity.meme.getLikeStatus() == 1) {
                        activity.meme.setLikeStatus(0);
                        activity.meme.setLikeCount(activity.meme.getLikeCount() - 1);
                    }
                    activity.likeButton.setSelected(false);
                    activity.dislikeButton.setSelected(true);
                    activity.meme.setDislikeStatus(1);
                    activity.meme.setDislikeCount(activity.meme.getDislikeCount() + 1);
                }
                // Both labels are refreshed from the model after either branch, so the screen
                // matches the meme that finish later returns.
                activity.likeCountView.setText(String.valueOf(activity.meme.getLikeCount()));
                activity.dislikeCountView.setText(String.valueOf(activity.meme.getDislikeCount()));
            } else
                Toaster.showToast(activity.getActivity(), response.getMessage());
        }
    }
}
