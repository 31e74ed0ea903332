/*
 * Wraps an optional animation listener, forwarding every callback to it and also hiding the view
 * with GONE when the animation ends.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class HideOnEndAnimationListener implements Animation.AnimationListener {
    public final View view;
    public final Animation.AnimationListener delegate;

    public HideOnEndAnimationListener(Animation.AnimationListener delegate, View view) {
        this.delegate = delegate;
        this.view = view;
    }

    public void onAnimationEnd(Animation animation) {
        // Hides before forwarding, so the delegate already sees the view as GONE and may show it
        // again.
        this.view.setVisibility(View.GONE);
        if (this.delegate != null) {
            this.delegate.onAnimationEnd(animation);
        }

    }

    public void onAnimationRepeat(Animation animation) {
        if (this.delegate != null) {
            this.delegate.onAnimationRepeat(animation);
        }

    }

    public void onAnimationStart(Animation animation) {
        if (this.delegate != null) {
            this.delegate.onAnimationStart(animation);
        }

    }
}
