package com.sydavan.memesocialbook.components;

public interface ColorProvider {
    int getPrimaryColor(int position);

    int getDarkColor(int position);
}
