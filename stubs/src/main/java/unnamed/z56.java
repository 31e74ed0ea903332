// Stand-in for SmartRefreshLayout's SimpleMultiPurposeListener under its shrunk name z56: every callback has an empty body.
package unnamed;

import androidx.annotation.NonNull;

public abstract class z56 {
    public void onHeaderMoving(si5 header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
    }

    public void onFooterMoving(ri5 footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
    }

    public void onRefresh(@NonNull vi5 refreshLayout) {
    }

    public void onLoadMore(@NonNull vi5 refreshLayout) {
    }
}
