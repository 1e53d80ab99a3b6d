// Stand-in for the swipe RecyclerView library (not served by a registry here): only what this app calls.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;

public class SwipeMenuItem {
    private final Context mContext;
    private String mText;
    private int mWidth;
    private int mHeight;
    private int mBackgroundColor;
    private int mTextColor;

    /**
     * The values set here are kept but never drawn, while the library lays them out as a menu
     * button.
     */
    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public SwipeMenuItem setText(int resId) {
        mText = mContext.getString(resId);
        return this;
    }

    public SwipeMenuItem setWidth(int width) {
        mWidth = width;
        return this;
    }

    public SwipeMenuItem setHeight(int height) {
        mHeight = height;
        return this;
    }

    public SwipeMenuItem setBackgroundColor(int color) {
        mBackgroundColor = color;
        return this;
    }

    public SwipeMenuItem setTextColor(int color) {
        mTextColor = color;
        return this;
    }
}
