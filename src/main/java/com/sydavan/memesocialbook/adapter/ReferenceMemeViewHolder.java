/*
 * Caches a reference-meme row's caption and image views for reuse.
 */
package com.sydavan.memesocialbook.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ReferenceMemeViewHolder {
    TextView topText;
    TextView bottomText;
    ImageView memeImage;
}
