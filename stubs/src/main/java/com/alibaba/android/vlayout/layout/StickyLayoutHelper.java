// Stand-in for vlayout's layout.StickyLayoutHelper: one item that stays pinned to the top (or bottom) edge while the list scrolls.
package com.alibaba.android.vlayout.layout;

public class StickyLayoutHelper extends BaseLayoutHelper {

    private boolean stickyStart;

    private int offset;

    public StickyLayoutHelper() {
        this(true);
    }

    public StickyLayoutHelper(boolean stickyStart) {
        this.stickyStart = stickyStart;
    }

    public void setStickyStart(boolean stickyStart) {
        this.stickyStart = stickyStart;
    }

    public boolean isStickyStart() {
        return stickyStart;
    }

    /** The distance from the edge the item is pinned at. */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    @Override
    public void setItemCount(int itemCount) {
        // a sticky helper pins one item at most
        super.setItemCount(itemCount > 0 ? 1 : 0);
    }
}
