// Stand-in for VirtualView's Container: the list item that hosts a virtual view, binds the cell's data into it and reports its taps.
package com.tmall.wireless.vaf.virtualview.container;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

import unnamed.Component;

public class Container extends FrameLayout implements ITangramViewLifeCycle {

    private Component mView;

    public Container(Context context) {
        super(context);
    }

    /** Hosts a virtual view; its native view, if it has one, is what shows. */
    public void setVirtualView(Component view) {
        mView = view;
        removeAllViews();
        if (view.getNativeView() != null) {
            addView(view.getNativeView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.click();
            }
        });
    }

    public Component getVirtualView() {
        return mView;
    }

    @Override
    public void cellInited(BaseCell cell) {
    }

    @Override
    public void postBindView(BaseCell cell) {
        mView.getViewCache().setData(this, cell.extras);
        mView.setVData(cell.extras);
    }

    @Override
    public void postUnBindView(BaseCell cell) {
    }
}
