// Stand-in for vlayout's LayoutHelper (the type onCreateLayoutHelper() returns): lays out one sub-adapter's range of items inside VirtualLayoutManager.
package com.alibaba.android.vlayout;

import android.util.Range;

public abstract class LayoutHelper {

    private Range<Integer> mRange = Range.create(-1, -1);

    private int mItemCount = 0;

    /** Positions (global to the layout manager, inclusive) that this helper lays out. */
    public Range<Integer> getRange() {
        return mRange;
    }

    public void setRange(int start, int end) {
        mRange = Range.create(start, end);
    }

    public boolean isOutOfRange(int position) {
        return mItemCount == 0 || position < mRange.getLower() || position > mRange.getUpper();
    }

    public int getItemCount() {
        return mItemCount;
    }

    public void setItemCount(int itemCount) {
        mItemCount = itemCount;
    }

    /** How many columns of the manager's grid one item at this position takes, out of {@code totalSpan}. */
    public int getSpanSize(int position, int totalSpan) {
        return totalSpan;
    }

    /** The column count this helper needs the manager's grid to be divisible by. */
    public int getColumnCount() {
        return 1;
    }
}
