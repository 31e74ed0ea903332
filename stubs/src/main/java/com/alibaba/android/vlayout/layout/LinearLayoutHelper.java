// Stand-in for vlayout's layout.LinearLayoutHelper: items one under another, a divider gap between them.
package com.alibaba.android.vlayout.layout;

public class LinearLayoutHelper extends BaseLayoutHelper {

    private int mDividerHeight;

    public LinearLayoutHelper() {
        this(0);
    }

    public LinearLayoutHelper(int dividerHeight) {
        mDividerHeight = dividerHeight;
    }

    public void setDividerHeight(int dividerHeight) {
        mDividerHeight = Math.max(0, dividerHeight);
    }

    public int getDividerHeight() {
        return mDividerHeight;
    }

    @Override
    public int getRowGap() {
        return mDividerHeight;
    }
}
