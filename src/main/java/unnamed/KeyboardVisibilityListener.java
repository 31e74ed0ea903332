/*
 * Detects the soft keyboard being shown or hidden on each global layout by comparing the root
 * view's height with the visible window frame. The listener is called only when that state
 * changes, and its return value decides whether this observer unregisters itself.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final View rootView;
    public final Rect visibleFrame;
    public final int keyboardThreshold;
    public boolean keyboardVisible;
    public final Activity activity;
    public final PredicateHolder.BoolIntPredicate listener;

    public KeyboardVisibilityListener(Activity activity, View v, PredicateHolder.BoolIntPredicate listener) {
        this.activity = activity;
        this.rootView = v;
        this.listener = listener;
        visibleFrame = new Rect();

        // Height difference above which the soft keyboard counts as shown.
        keyboardThreshold = Math.round(DensityUtils.dpToPx(activity, 100));

        keyboardVisible = false;
    }

    @Override
    public void onGlobalLayout() {
        rootView.getWindowVisibleDisplayFrame(visibleFrame);
        // heightDiff is the part of the root outside the visible frame. A 2000px root with a
        // 1400px frame gives 600; at density 3 the threshold is 300px, so the keyboard counts as
        // shown.
        final int heightDiff = rootView.getRootView().getHeight() - visibleFrame.height();
        final boolean isVisible = heightDiff > keyboardThreshold;
        // Repeated layouts in the same state are ignored, so the listener sees each transition
        // once.
        if (isVisible == keyboardVisible)
            return;
        keyboardVisible = isVisible;

        // A true result from the listener removes this observer, and no further changes are
        // reported.
        if (listener.test(keyboardVisible, heightDiff)) {
            ViewTreeObserver observer = rootView.getViewTreeObserver();
            observer.removeOnGlobalLayoutListener(this);
        }
    }
}
