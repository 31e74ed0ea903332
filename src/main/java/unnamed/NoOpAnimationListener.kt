/*
 * Animation listener whose three callbacks do nothing, so subclasses override only the ones they
 * need.
 */
package unnamed

import android.view.animation.Animation

open class NoOpAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}
}
