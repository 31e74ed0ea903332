// Stand-in for Tangram3's BaseCell (shrunk fields): a cell's type, its type override, id and component info.
package com.tmall.wireless.tangram3.structure;

import com.tmall.wireless.tangram3.dataparser.concrete.ComponentInfo;

public class BaseCell {

    /** The cell type. */
    public String b;

    /** A type that, when set, replaces {@link #b} as the view type key. */
    public String i;

    /** The cell's id. */
    public long j;

    /** The component this cell shows, or null. */
    public ComponentInfo k;

    public BaseCell() {
    }
}
