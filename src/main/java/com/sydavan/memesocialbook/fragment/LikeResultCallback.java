/*
 * Applies the outcome of a like or dislike request to the meme already held in memory, so the
 * timeline updates without a reload. It reads the fragment's likeMode flag and marked position.
 * The item listener sets both before it sends the vote, so neither may change until the result
 * arrives.
 */
package com.sydavan.memesocialbook.fragment;

import com.sydavan.memesocialbook.api.Callback;
import com.sydavan.memesocialbook.model.ActionResponse;
import com.sydavan.memesocialbook.model.MemeItem;
import com.sydavan.memesocialbook.util.Toaster;

class LikeResultCallback implements Callback {
    final TimelineFragment fragment;

    LikeResultCallback(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result) {

        // A null result leaves the item untouched and shows no message.
        if (result != null) {
            ActionResponse apiResponse = (ActionResponse) result;
            if (apiResponse.getStatus() == 1) {
                // The marked position must still point at the voted item when this runs.
                MemeItem postData = fragment.items.get(fragment.getMarkedPosition());
                if (fragment.likeMode) {

                    // A like first clears an opposite dislike, so both counts move together. For
                    // example, likes 4 and dislikes 2 with the dislike set become likes 5 and
                    // dislikes 1.
                    if (postData.getDislikeStatus() == 1) {
                        postData.setDislikeStatus(0);
                        postData.setDislikeCount(postData.getDislikeCount() - 1);
                    }
                    postData.setLikeStatus(1);
                    postData.setLikeCount(postData.getLikeCount() + 1);
                } else {
                    // Disliked the current meme
                    if (postData.getLikeStatus() == 1) {
                        postData.setLikeStatus(0);
                        postData.setLikeCount(postData.getLikeCount() - 1);
                    }
                    postData.setDislikeStatus(1);
                    postData.setDislikeCount(postData.getDislikeCount() + 1);
                }
                fragment.refreshFeed();
            } else {
                // Any status other than 1 only shows the server's message, and the item keeps its
                // old counts.
                Toaster.showToast(fragment.getActivity(), apiResponse.getMessage());
            }
        }
    }
}
