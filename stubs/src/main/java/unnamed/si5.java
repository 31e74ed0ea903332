// Stand-in for SmartRefreshLayout's RefreshHeader interface under its shrunk name si5 (b = onReleased, c = onStartAnimator, g = onFinish, h = onMoving).
package unnamed;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface si5 {
    void b(vi5 refreshLayout, int height, int maxDragHeight);

    void c(vi5 refreshLayout, int height, int maxDragHeight);

    /** Returns how many milliseconds the layout waits before it closes the header. */
    int g(vi5 refreshLayout, boolean success);

    void h(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void onStateChanged(vi5 refreshLayout, RefreshState oldState, RefreshState newState);
}
