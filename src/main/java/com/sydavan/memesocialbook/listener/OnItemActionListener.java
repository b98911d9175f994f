/*
 * Lists the actions a list item can report, each identified by the item's adapter position.
 */
package com.sydavan.memesocialbook.listener;

public interface OnItemActionListener {

    void onItemDetail(int adapterPosition);

    void onLike(int adapterPosition);

    void onDislike(int adapterPosition);

    void onStar(int adapterPosition);

    void onShare(int adapterPosition);

    void onFollow(int adapterPosition);
}
