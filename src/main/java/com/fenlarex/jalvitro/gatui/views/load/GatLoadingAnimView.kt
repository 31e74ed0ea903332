/*
 * Shows a one-shot frame animation in an image view and reports its start and end to an optional
 * listener. The end is not taken from the drawable: startAnimation posts a delayed runnable whose
 * delay is the sum of all frame durations, and stopAnimation cancels that runnable and reports the
 * stop at once. The init block loads the default drawable, so the animation and its duration are
 * ready before any start call.
 */
package com.fenlarex.jalvitro.gatui.views.load

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.fenlarex.jalvitro.gatui.views.R

class GatLoadingAnimView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null,
            defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    // Assigned by setAnimationDrawableRes, which the init block reaches, so it is set by the end
    // of construction.
    lateinit var animationDrawable: AnimationDrawable
        private set
    // Total of all frame durations in milliseconds; frames of 50, 50 and 100 give 200.
    var animationDuration: Long = 0
        private set
    // Kept so a later start or stop can cancel a pending end notification.
    private var frameCallback: Runnable? = null
    private var frameListener: FrameAnimationListener? = null

    interface FrameAnimationListener {
        fun onAnimationStart()

        fun onAnimationStop()
    }

    init {
        setAnimationDrawableColor(false)
    }

    private fun notifyAnimationEnd(gatLoadingAnimView: GatLoadingAnimView) {
        gatLoadingAnimView.frameListener?.onAnimationStop()
    }

    fun startAnimation() {
        animationDrawable.start()
        frameListener?.onAnimationStart()
        // Drops any earlier pending callback, so a restart does not report an end from the
        // previous run too early.
        removeCallbacks(frameCallback)
        frameCallback = Runnable { notifyAnimationEnd(this) }
        postDelayed(frameCallback, animationDuration)
    }

    fun stopAnimation() {
        removeCallbacks(frameCallback)
        animationDrawable.stop()
        frameListener?.onAnimationStop()
    }

    fun setAnimationDrawableColor(isWhite: Boolean) {
        if (isWhite) {
            setAnimationDrawableRes(R.drawable.gat_pull_down_anim_white)
        } else {
            setAnimationDrawableRes(R.drawable.gat_pull_down_anim_default)
        }
    }

    // The cast throws ClassCastException if the resource does not inflate to an AnimationDrawable.
    fun setAnimationDrawableRes(resId: Int) {
        animationDrawable = ContextCompat
                .getDrawable(context, resId) as AnimationDrawable
        // One-shot, so the drawable halts on its last frame at about the time the posted end
        // notice fires.
        animationDrawable.isOneShot = true
        var duration: Long = 0
        for (i in 0 until animationDrawable.numberOfFrames) {
            duration += animationDrawable.getDuration(i).toLong()
        }
        animationDuration = duration
        setImageDrawable(animationDrawable)
    }

    fun setOnFrameAnimationListener(l: FrameAnimationListener?) {
        frameListener = l
    }
}
