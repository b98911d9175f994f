/*
 * Callback for a plain tap on a list item, given its position.
 */
package com.sydavan.memesocialbook.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
