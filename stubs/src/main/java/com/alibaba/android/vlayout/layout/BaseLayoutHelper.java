// Stand-in for vlayout's layout.BaseLayoutHelper: a layout helper with a background colour behind its items.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.c;

public abstract class BaseLayoutHelper extends c {

    protected int mBgColor;

    public int getBgColor() {
        return mBgColor;
    }

    public void setBgColor(int bgColor) {
        mBgColor = bgColor;
    }
}
