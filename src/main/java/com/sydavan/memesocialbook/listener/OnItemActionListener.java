package com.sydavan.memesocialbook.listener;

public interface OnItemActionListener {

    void onItemDetail(int adapterPosition);

    void onLike(int adapterPosition);

    void onDislike(int adapterPosition);

    void onPositionSelected(int adapterPosition);

    void onPositionChanged(int adapterPosition);

    void onPositionReset(int adapterPosition);
}
