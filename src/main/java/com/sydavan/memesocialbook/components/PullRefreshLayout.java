package com.sydavan.memesocialbook.components;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class PullRefreshLayout extends SwipeRefreshLayout {

    public PullRefreshLayout(Context context) {
        super(context);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Style 2 or more gives the large spinner, anything else the default one; text is the
     * content description read out while refreshing.
     */
    public void setRefreshStyle(int style, String text) {
        setSize(style >= 2 ? LARGE : DEFAULT);
        setContentDescription(text);
    }
}
