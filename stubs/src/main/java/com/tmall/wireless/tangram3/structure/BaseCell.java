// Stand-in for Tangram3's BaseCell: a cell's type, its type override, id and component info.
package com.tmall.wireless.tangram3.structure;

import com.tmall.wireless.tangram3.dataparser.concrete.ComponentInfo;

public class BaseCell {

    /** The cell type. */
    public String stringType;

    /** A type that, when set, replaces {@link #stringType} as the view type key. */
    public String typeKey;

    /** The cell's id. */
    public long objectId;

    /** The component this cell shows, or null. */
    public ComponentInfo componentInfo;

    public BaseCell() {
    }
}
