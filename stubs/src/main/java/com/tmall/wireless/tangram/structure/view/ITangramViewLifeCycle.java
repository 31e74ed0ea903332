// Stand-in for Tangram's ITangramViewLifeCycle: the callbacks a cell's view gets when it is created, bound and unbound.
package com.tmall.wireless.tangram.structure.view;

import com.tmall.wireless.tangram.structure.BaseCell;

public interface ITangramViewLifeCycle {

    void cellInited(BaseCell cell);

    void postBindView(BaseCell cell);

    void postUnBindView(BaseCell cell);
}
