// Stand-in for vlayout's layout.BaseLayoutHelper: a layout helper with a background colour behind its items.
package com.alibaba.android.vlayout.layout;

import android.view.View;

import com.alibaba.android.vlayout.c;

public abstract class BaseLayoutHelper extends c {

    protected int mBgColor;

    public int getBgColor() {
        return mBgColor;
    }

    public void setBgColor(int bgColor) {
        mBgColor = bgColor;
    }

    /** Told when the view drawn behind this helper's items is bound. */
    public interface LayoutViewBindListener {
        void onBind(View layoutView, BaseLayoutHelper baseLayoutHelper);
    }

    /** Told when the view drawn behind this helper's items is unbound. */
    public interface LayoutViewUnBindListener {
        void onUnbind(View layoutView, BaseLayoutHelper baseLayoutHelper);
    }

    protected LayoutViewBindListener mLayoutViewBindListener;

    protected LayoutViewUnBindListener mLayoutViewUnBindListener;

    public void setLayoutViewBindListener(LayoutViewBindListener listener) {
        mLayoutViewBindListener = listener;
    }

    public void setLayoutViewUnBindListener(LayoutViewUnBindListener listener) {
        mLayoutViewUnBindListener = listener;
    }

    /** A helper that resets the layout view when it is unbound. */
    public void setLayoutViewHelper(LayoutViewUnBindListener helper) {
        mLayoutViewUnBindListener = helper;
    }
}
