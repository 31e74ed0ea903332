// Stand-in for vlayout's LayoutViewFactory: makes the view drawn behind a layout helper's items.
package com.alibaba.android.vlayout;

import android.content.Context;
import android.view.View;

public interface LayoutViewFactory {

    View generateLayoutView(Context context);
}
