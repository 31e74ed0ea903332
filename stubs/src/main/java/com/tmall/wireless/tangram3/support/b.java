// Stand-in for Tangram3's shrunk exposure support `b`: a card service told each time a cell is bound.
package com.tmall.wireless.tangram3.support;

import com.tmall.wireless.tangram3.structure.BaseCell;

public abstract class b {

    /** A cell was bound at an adapter position; {@code scrollingDown} is true when it is past the last one bound. */
    public abstract void f(int position, boolean scrollingDown, BaseCell cell);
}
