/*
 * Animator listener that, when an animation ends, sets a drawable as a view's background and then
 * runs an optional follow-up action; start, cancel and repeat do nothing.
 */
package unnamed;

import android.animation.Animator;
import android.graphics.drawable.Drawable;
import android.view.View;

final class SetBackgroundOnEndListener implements Animator.AnimatorListener {

    public final View view;
    public final Drawable drawable;
    public final Runnable endAction;

    public SetBackgroundOnEndListener(View view, Drawable drawable, Runnable endAction) {
        this.view = view;
        this.drawable = drawable;
        this.endAction = endAction;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The background is set before endAction runs, so the action sees it. Android calls
        // onAnimationEnd after a cancel as well, so a cancelled animation applies it too.
        ViewUtils.setBackground(view, drawable);
        // endAction may be null, in which case only the background changes.
        if (endAction != null) {
            endAction.run();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
