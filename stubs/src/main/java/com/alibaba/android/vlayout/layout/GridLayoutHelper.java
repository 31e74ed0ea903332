// Stand-in for vlayout's layout.GridLayoutHelper: items in rows of spanCount columns, with gaps and a span size lookup.
package com.alibaba.android.vlayout.layout;

public class GridLayoutHelper extends BaseLayoutHelper {

    private int mSpanCount;

    private int mVGap;

    private int mHGap;

    private boolean mIsAutoExpand = true;

    private SpanSizeLookup mSpanSizeLookup = new DefaultSpanSizeLookup();

    public GridLayoutHelper(int spanCount) {
        this(spanCount, 0, 0, 0);
    }

    public GridLayoutHelper(int spanCount, int itemCount) {
        this(spanCount, itemCount, 0, 0);
    }

    public GridLayoutHelper(int spanCount, int itemCount, int gap) {
        this(spanCount, itemCount, gap, gap);
    }

    public GridLayoutHelper(int spanCount, int itemCount, int vGap, int hGap) {
        setSpanCount(spanCount);
        setItemCount(itemCount);
        mVGap = vGap;
        mHGap = hGap;
    }

    public void setSpanCount(int spanCount) {
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        mSpanCount = spanCount;
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    public void setGap(int gap) {
        mVGap = gap;
        mHGap = gap;
    }

    public void setVGap(int vGap) {
        mVGap = Math.max(0, vGap);
    }

    public void setHGap(int hGap) {
        mHGap = Math.max(0, hGap);
    }

    public int getVGap() {
        return mVGap;
    }

    public int getHGap() {
        return mHGap;
    }

    /** With auto expand, the items of a last row that is not full share the whole width. */
    public void setAutoExpand(boolean isAutoExpand) {
        mIsAutoExpand = isAutoExpand;
    }

    public boolean isAutoExpand() {
        return mIsAutoExpand;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup == null ? new DefaultSpanSizeLookup() : spanSizeLookup;
    }

    public SpanSizeLookup getSpanSizeLookup() {
        return mSpanSizeLookup;
    }

    @Override
    public int getColumnCount() {
        return mSpanCount;
    }

    @Override
    public int getRowGap() {
        return mVGap;
    }

    @Override
    public int getColumnGap() {
        return mHGap;
    }

    /**
     * vlayout's GridLayoutHelper lays out its rows itself, but here an item's width is a count of
     * the manager's columns. With a manager total of 12 and spanCount 3, an item in a full row
     * takes 12 / 3 * 1 = 4. With 5 items, the two in the short last row take 12 / 2 = 6 each.
     */
    @Override
    public int getSpanSize(int position, int totalSpan) {
        int span = Math.max(1, Math.min(mSpanCount, mSpanSizeLookup.getSpanSize(position)));
        int start = getRange().getLower();
        if (mIsAutoExpand && mSpanSizeLookup instanceof DefaultSpanSizeLookup) {
            int count = getItemCount();
            int lastRowStart = count - count % mSpanCount;
            int inLastRow = count % mSpanCount;
            if (inLastRow != 0 && position - start >= lastRowStart) {
                // the remaining items of a short last row share the full width
                return totalSpan / inLastRow;
            }
        }
        return totalSpan / mSpanCount * span;
    }

    /** Gives the columns taken by the item at a position global to the layout manager. */
    public abstract static class SpanSizeLookup {

        public abstract int getSpanSize(int position);
    }

    static final class DefaultSpanSizeLookup extends SpanSizeLookup {

        @Override
        public int getSpanSize(int position) {
            return 1;
        }
    }
}
