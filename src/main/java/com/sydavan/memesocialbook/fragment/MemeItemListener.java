/*
 * Routes each action from a timeline item to the fragment. Every action first marks the item's
 * position, which the vote result callback later reads back. Like and dislike also set likeMode
 * and send a vote only if that vote is not already cast. Star, share and follow only record the
 * position.
 */
package com.sydavan.memesocialbook.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.sydavan.memesocialbook.R;
import com.sydavan.memesocialbook.activity.MemeDetailAcitivity;
import com.sydavan.memesocialbook.api.ApiClient;
import com.sydavan.memesocialbook.listener.OnItemActionListener;
import com.sydavan.memesocialbook.util.Toaster;

class MemeItemListener implements OnItemActionListener {
    final TimelineFragment fragment;

    MemeItemListener(TimelineFragment timelineFragment) {
        fragment = timelineFragment;
    }

    @Override
    public void onItemDetail(int position) {
        fragment.markPosition(position);
        Intent intent = new Intent(fragment.getActivity(), MemeDetailAcitivity.class);
        Bundle bundle = new Bundle();
        // The item goes in as a serializable extra under the key "data", so its model type must
        // stay Serializable.
        bundle.putSerializable("data", fragment.items.get(position));
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, fragment.requestCode);
    }

    @Override
    public void onLike(int position) {
        fragment.markPosition(position);
        // the pending vote is a like
        fragment.likeMode = true;

        // A vote is sent only when the item is not yet liked (status 0); otherwise a toast appears
        // and no request is made. The flag and position are set before the call because the result
        // callback reads them when the answer comes back.
        if (fragment.items.get(position).getLikeStatus() == 0)
            ApiClient.vote(fragment.getActivity(), fragment.createPostUpdateCallback(), fragment.getSavedUsername(), fragment.items.get(position).getId(), true);
        else
            Toaster.showToast(fragment.getActivity(), fragment.getResources().getString(R.string.alert_already_like_meme));
    }

    @Override
    public void onDislike(int position) {
        // the pending vote is a dislike
        fragment.likeMode = false;
        // This marks the position after setting the flag, the reverse of onLike. Either order
        // works, since both happen before the vote call.
        fragment.markPosition(position);

        if (fragment.items.get(position).getDislikeStatus() == 0)
            ApiClient.vote(fragment.getActivity(), fragment.createPostUpdateCallback(), fragment.getSavedUsername(), fragment.items.get(position).getId(), false);
        else
            Toaster.showToast(fragment.getActivity(), fragment.getResources().getString(R.string.alert_already_dilike_meme));
    }

    @Override
    public void onStar(int position) {
        fragment.markPosition(position);
    }

    @Override
    public void onShare(int position) {
        fragment.markPosition(position);
    }

    @Override
    public void onFollow(int position) {
        fragment.markPosition(position);
    }
}
