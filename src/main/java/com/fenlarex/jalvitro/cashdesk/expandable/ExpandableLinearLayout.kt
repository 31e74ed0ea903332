/*
 * Folds and opens its content by animating the layout height between zero and the measured content
 * height, then puts the height back to WRAP_CONTENT. isExpanded changes at once, before any
 * animation runs. Each new call cancels the running animator, and a cancelled animation skips its
 * end step, so it cannot undo the newer state. After setInRecyclerView(true), both directions skip
 * the animation.
 */
package com.fenlarex.jalvitro.cashdesk.expandable

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * Vertical LinearLayout that opens and folds its children by animating its height. Inside a
 * RecyclerView the change is applied at once, so a recycled holder is never left mid-animation.
 */
class ExpandableLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var inRecyclerView = false
    private var animator: ValueAnimator? = null

    var isExpanded = false
        private set

    init {
        orientation = VERTICAL
    }

    fun setInRecyclerView(inRecyclerView: Boolean) {
        this.inRecyclerView = inRecyclerView
    }

    fun expand() {
        isExpanded = true
        animator?.cancel()
        visibility = View.VISIBLE
        if (inRecyclerView) {
            setHeight(LayoutParams.WRAP_CONTENT)
            return
        }
        // Measures at the parent's exact width with unbounded height to learn the full content
        // height; with no parent, the width is 0.
        val widthSpec = MeasureSpec.makeMeasureSpec((parent as? View)?.width ?: 0, MeasureSpec.EXACTLY)
        measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        animateHeight(0, measuredHeight) { setHeight(LayoutParams.WRAP_CONTENT) }
    }

    fun collapse() {
        isExpanded = false
        animator?.cancel()
        // A zero height leaves nothing to animate, so the view is hidden at once.
        if (inRecyclerView || height == 0) {
            visibility = View.GONE
            return
        }
        animateHeight(height, 0) {
            visibility = View.GONE
            setHeight(LayoutParams.WRAP_CONTENT)
        }
    }

    private fun animateHeight(from: Int, to: Int, onEnd: () -> Unit) {
        animator = ValueAnimator.ofInt(from, to).apply {
            duration = ANIM_DURATION
            addUpdateListener { setHeight(it.animatedValue as Int) }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                // Android calls onAnimationEnd after onAnimationCancel, so this flag keeps a
                // cancelled run from applying its end state.
                private var cancelled = false
                override fun onAnimationCancel(animation: android.animation.Animator) {
                    cancelled = true
                }

                override fun onAnimationEnd(animation: android.animation.Animator) {
                    if (!cancelled) onEnd()
                }
            })
            start()
        }
    }

    private fun setHeight(height: Int) {
        // Assigning layoutParams back requests a new layout, which changing the params object
        // alone does not do.
        val params = layoutParams ?: return
        params.height = height
        layoutParams = params
    }

    override fun onDetachedFromWindow() {
        // Stops the animator so it no longer updates a view that has left the window.
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val ANIM_DURATION = 200L
    }
}
