// Stand-in for vlayout's layout.MarginLayoutHelper: a layout helper with margins and paddings around its items.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * In vlayout the helper's own layout applies these margins and paddings. Here they take effect
 * only through the item offsets and the background that VirtualLayoutManager's decoration derives
 * from them.
 */
public abstract class MarginLayoutHelper extends LayoutHelper {

    protected int mMarginLeft, mMarginTop, mMarginRight, mMarginBottom;

    protected int mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom;

    public void setMargin(int left, int top, int right, int bottom) {
        mMarginLeft = left;
        mMarginTop = top;
        mMarginRight = right;
        mMarginBottom = bottom;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        mPaddingLeft = left;
        mPaddingTop = top;
        mPaddingRight = right;
        mPaddingBottom = bottom;
    }

    public int getMarginLeft() { return mMarginLeft; }
    public int getMarginTop() { return mMarginTop; }
    public int getMarginRight() { return mMarginRight; }
    public int getMarginBottom() { return mMarginBottom; }
    public void setMarginLeft(int v) { mMarginLeft = v; }
    public void setMarginTop(int v) { mMarginTop = v; }
    public void setMarginRight(int v) { mMarginRight = v; }
    public void setMarginBottom(int v) { mMarginBottom = v; }

    public int getPaddingLeft() { return mPaddingLeft; }
    public int getPaddingTop() { return mPaddingTop; }
    public int getPaddingRight() { return mPaddingRight; }
    public int getPaddingBottom() { return mPaddingBottom; }
    public void setPaddingLeft(int v) { mPaddingLeft = v; }
    public void setPaddingTop(int v) { mPaddingTop = v; }
    public void setPaddingRight(int v) { mPaddingRight = v; }
    public void setPaddingBottom(int v) { mPaddingBottom = v; }

    /** Space between two consecutive rows of this helper. */
    public int getRowGap() {
        return 0;
    }

    /** Space between two items side by side in one row. */
    public int getColumnGap() {
        return 0;
    }
}
