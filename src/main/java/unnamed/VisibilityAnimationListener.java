/*
 * Wraps an optional AnimationListener and forwards each callback to it, and on end it also hides
 * the view with GONE.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class VisibilityAnimationListener implements Animation.AnimationListener {
    public final Animation.AnimationListener listener;
    public final View view;

    public VisibilityAnimationListener(Animation.AnimationListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (listener != null) {
            listener.onAnimationStart(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The view is hidden before forwarding, so the wrapped listener already sees it GONE. view
        // must be non-null, while listener may be null.
        view.setVisibility(View.GONE);
        if (listener != null) {
            listener.onAnimationEnd(animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        if (listener != null) {
            listener.onAnimationRepeat(animation);
        }
    }
}
