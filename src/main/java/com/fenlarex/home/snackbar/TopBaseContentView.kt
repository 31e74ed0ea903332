/*
 * Base layout that inflates a subclass's layout as its single full-width child and watches touches
 * for swipe direction. dispatchTouchEvent records the down point. On each move or up it compares
 * the current point with that down point. For an upward swipe it calls the ScrollUpListener, and
 * if the listener returns true the event is consumed before children see it.
 */
package com.fenlarex.home.snackbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.RelativeLayout
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.sqrt

abstract class TopBaseContentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var scrollingHorizontally = false
    val contentView: View
    private var scrollUpListener: ScrollUpListener? = null

    abstract val contentLayoutResId: Int

    init {
        // contentLayoutResId is read during construction, before subclass properties are
        // initialized, so an override must return a constant rather than a field.
        contentView = LayoutInflater.from(context).inflate(contentLayoutResId, null)
        addView(contentView, LayoutParams(-1, -2))
        // An empty listener keeps the view clickable so touches don't fall through
        setOnClickListener { }
    }

    open fun setOnScrollUpListener(l: ScrollUpListener) {
        this.scrollUpListener = l
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
            }
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                val moveX: Float = ev.x
                val moveY: Float = ev.y
                // c is the straight distance from the down point. roll is the drag's angle from
                // horizontal in degrees and pitch its angle from vertical. For dx=30 and dy=40:
                // c=50, roll=round(asin(0.8))≈53 and pitch≈37, so the drag counts as vertical.
                val c: Double = sqrt(((downX - moveX) * (downX - moveX) + (downY - moveY) * (downY - moveY)).toDouble())
                // With no movement c is 0, the division gives NaN and Math.round yields 0, so no
                // direction matches.
                val roll: Int = Math.round((asin(abs(downY - moveY) / c) / PI * 180).toFloat())
                val pitch: Int = Math.round((asin(abs(downX - moveX) / c) / PI * 180).toFloat())
                // Each direction needs movement past touchSlop on its axis and an angle over 45
                // degrees, so a drag at exactly 45 degrees matches none.
                val up = moveY < downY && abs(moveY - downY) > touchSlop && 45.0f < roll
                val down = moveY > downY && abs(moveY - downY) > touchSlop && 45.0f < roll
                val left = moveX < downX && abs(moveX - downX) > touchSlop && 45.0f < pitch
                val right = moveX > downX && abs(moveX - downX) > touchSlop && 45.0f < pitch
                when {
                    up -> {
                        scrollingHorizontally = false
                        // If the listener is unset or returns false, the event goes on to the
                        // normal dispatch below.
                        if (this.scrollUpListener?.onScrollUp() == true) {
                            return true
                        }
                    }
                    down -> {
                        scrollingHorizontally = false
                    }
                    left -> {
                        scrollingHorizontally = true
                    }
                    right -> {
                        scrollingHorizontally = true
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    interface ScrollUpListener {
        fun onScrollUp(): Boolean
    }

    companion object

}
