/*
 * Sets a view's background to the given drawable when an animation ends, then runs an optional end
 * action. Start, cancel and repeat do nothing.
 */
package unnamed;

import android.animation.Animator;
import android.graphics.drawable.Drawable;
import android.view.View;

final class ViewDrawableEndListener implements Animator.AnimatorListener {

    /*
     * Member Variables
     */
    public final View view;
    public final Drawable drawable;
    public final Runnable endAction;

    /*
     * Constructors
     */
    public ViewDrawableEndListener(View view, Drawable drawable, Runnable endAction) {
        this.view = view;
        this.drawable = drawable;
        this.endAction = endAction;
    }

    /*
     * Listener Methods
     */
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The background is set before endAction runs, so the action sees the new drawable.
        // Android also calls onAnimationEnd after a cancel, so the swap happens then too.
        ViewUtils.setBackground(view, drawable);
        if (endAction != null) {
            endAction.run();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
