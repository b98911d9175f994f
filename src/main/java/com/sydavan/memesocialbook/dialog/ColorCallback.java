package com.sydavan.memesocialbook.dialog;

public interface ColorCallback {
    void onColorSelected(int color);
}
