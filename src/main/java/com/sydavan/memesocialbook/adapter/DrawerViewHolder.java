/*
 * Caches a drawer row's title and icon views for reuse across bindings.
 */
package com.sydavan.memesocialbook.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class DrawerViewHolder {
    TextView title;
    ImageView icon;
}
