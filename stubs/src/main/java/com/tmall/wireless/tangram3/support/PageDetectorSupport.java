// Stand-in for Tangram3's PageDetectorSupport: a card service told each time a cell is bound.
package com.tmall.wireless.tangram3.support;

import com.tmall.wireless.tangram3.structure.BaseCell;

public abstract class PageDetectorSupport {

    /** A cell was bound at an adapter position; {@code scrollingDown} is true when it is past the last one bound. */
    public abstract void onBindItem(int position, boolean scrollingDown, BaseCell cell);
}
