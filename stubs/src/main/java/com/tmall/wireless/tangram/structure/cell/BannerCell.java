// Stand-in for Tangram's BannerCell: the one cell of a banner card, holding the card's items as its pages.
package com.tmall.wireless.tangram.structure.cell;

import com.tmall.wireless.tangram.structure.BaseCell;

import java.util.ArrayList;
import java.util.List;

public class BannerCell extends BaseCell {

    public static final String TYPE = "container-banner";

    public List<BaseCell> mCells = new ArrayList<>();

    public BannerCell() {
        super(TYPE);
    }
}
