// Stand-in for vlayout's layout.SingleLayoutHelper: one item across the full width.
package com.alibaba.android.vlayout.layout;

public class SingleLayoutHelper extends BaseLayoutHelper {

    public SingleLayoutHelper() {
    }

    @Override
    public void setItemCount(int itemCount) {
        // A single helper lays out one item at most
        super.setItemCount(itemCount > 0 ? 1 : 0);
    }
}
