/*
 * Keeps a view and its global-layout listener so that onDispose can remove that listener from the
 * view's ViewTreeObserver; the activity is only passed on to ActivityAwareBase. The observer is
 * fetched again at disposal, because a view's ViewTreeObserver can be replaced once the view is
 * attached.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

final class GlobalLayoutDisposable extends ActivityAwareBase {

    public final View view;
    public final ViewTreeObserver.OnGlobalLayoutListener listener;

    public GlobalLayoutDisposable(Activity activity, View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        super(activity);
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onDispose() {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }
}
