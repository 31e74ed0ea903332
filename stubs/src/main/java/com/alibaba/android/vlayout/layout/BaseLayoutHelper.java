// Stand-in for vlayout's layout.BaseLayoutHelper: a layout helper with a background colour behind its items.
package com.alibaba.android.vlayout.layout;

import android.view.View;


public abstract class BaseLayoutHelper extends MarginLayoutHelper {

    protected int mBgColor;

    protected LayoutViewBindListener mLayoutViewBindListener;

    protected LayoutViewUnBindListener mLayoutViewUnBindListener;

    public int getBgColor() {
        return mBgColor;
    }

    public void setBgColor(int bgColor) {
        mBgColor = bgColor;
    }

    /** Called when the view behind this helper's items (from the LayoutViewFactory) is bound to it. */
    public interface LayoutViewBindListener {
        void onBind(View layoutView, BaseLayoutHelper baseLayoutHelper);
    }

    /** Called when the view behind this helper's items is released. */
    public interface LayoutViewUnBindListener {
        void onUnbind(View layoutView, BaseLayoutHelper baseLayoutHelper);
    }

    public void setLayoutViewBindListener(LayoutViewBindListener bindListener) {
        mLayoutViewBindListener = bindListener;
    }

    public void setLayoutViewUnBindListener(LayoutViewUnBindListener unBindListener) {
        mLayoutViewUnBindListener = unBindListener;
    }
}
