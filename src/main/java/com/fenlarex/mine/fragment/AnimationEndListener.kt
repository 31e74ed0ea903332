/*
 * Adapts a no-argument callback to Animator.AnimatorListener so that it runs when the animation
 * ends; start, cancel and repeat do nothing.
 */
package com.fenlarex.mine.fragment

import android.animation.Animator

class AnimationEndListener(
    private val animationEnd:()->Unit
): Animator.AnimatorListener{

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        animationEnd()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
