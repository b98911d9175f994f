/*
 * Caches the views of one followed-user row for reuse across bindings.
 */
package com.sydavan.memesocialbook.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class FollowingViewHolder {
    View deleteButton;
    ImageView photoView;
    TextView countText;
    TextView nameText;
}
