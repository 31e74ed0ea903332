// Stand-in for SmartRefreshLayout's SimpleMultiPurposeListener (named MultiPurposeListenerAdapter here): every callback has an empty body.
package unnamed;

import androidx.annotation.NonNull;

public abstract class MultiPurposeListenerAdapter {
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
    }

    public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
    }

    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    }

    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }
}
