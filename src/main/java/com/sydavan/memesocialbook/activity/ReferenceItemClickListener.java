/*
 * Item click handler that looks up the meme at the tapped position in the activity's adapter and
 * opens the create screen with it.
 */
package com.sydavan.memesocialbook.activity;

import android.view.View;
import android.widget.AdapterView;

class ReferenceItemClickListener implements AdapterView.OnItemClickListener {
    final ReferenceActivity activity;

    ReferenceItemClickListener(ReferenceActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.openCreateMeme(activity.adapter.getMeme(position));
    }
}
