// Stand-in for Tangram's SimpleClickSupport: the engine service a cell hands its view's clicks to.
package com.tmall.wireless.tangram.support;

import android.view.View;

import com.tmall.wireless.tangram.structure.BaseCell;

public abstract class SimpleClickSupport {

    public abstract void onClick(View targetView, BaseCell cell, int eventType);
}
