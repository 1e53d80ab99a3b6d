// Stand-in for the swipe RecyclerView library (not served by a registry here): only what this app calls.
package com.yanzhenjie.recyclerview.swipe.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

// A divider of the given colour and height under each row but the last, except rows of the excluded view types.
public class DefaultItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private final int mHeight;
    private final int[] mExcludeViewTypes;

    /**
     * The width argument is ignored in this stub, while in the library it sets the thickness of
     * the vertical dividers drawn between columns.
     */
    public DefaultItemDecoration(int color, int width, int height, int... excludeViewType) {
        mPaint.setColor(color);
        mHeight = height;
        mExcludeViewTypes = excludeViewType;
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0 || position >= parent.getAdapter().getItemCount() - 1) {
            return false;
        }
        int viewType = parent.getAdapter().getItemViewType(position);
        for (int exclude : mExcludeViewTypes) {
            if (exclude == viewType) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(view, parent) ? mHeight : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(child, parent)) {
                canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mHeight, mPaint);
            }
        }
    }
}
