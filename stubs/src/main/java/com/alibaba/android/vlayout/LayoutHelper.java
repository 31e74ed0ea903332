// Stand-in for vlayout's LayoutHelper: lays out one sub-adapter's range of items inside VirtualLayoutManager.
package com.alibaba.android.vlayout;

public abstract class LayoutHelper extends a {
}
