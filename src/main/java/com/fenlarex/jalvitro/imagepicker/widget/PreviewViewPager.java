/*
 * ViewPager for image previews that leaves multi-pointer gestures to its pages and whose paging
 * can be switched off. It records the latest disallow-intercept request. While a child has blocked
 * interception, each multi-pointer event is dispatched with the block briefly lifted and then
 * restored.
 */
package com.fenlarex.jalvitro.imagepicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

public class PreviewViewPager extends ViewPager {
    public boolean scrollEnabled = true;
    /**
     * Scaled touch slop for this display, read in the constructor.
     */
    public int touchSlop;
    public boolean disallowIntercept = false;

    public PreviewViewPager(Context context) {
        this(context, null);
    }

    public PreviewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop();
    }

    private void initTouchSlop() {
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The override below records each request, so this false/true pair also updates
        // disallowIntercept; the closing true restores the blocked state after dispatch.
        if (ev.getPointerCount() > 1 && disallowIntercept) {
            requestDisallowInterceptTouchEvent(false);
            boolean handled = super.dispatchTouchEvent(ev);
            requestDisallowInterceptTouchEvent(true);
            return handled;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!scrollEnabled) {
            return false;
        } else if (event.getPointerCount() > 1) {
            return false;
        } else {
            // An IllegalArgumentException from the superclass is treated as "don't intercept".
            try {
                return super.onInterceptTouchEvent(event);
            } catch (IllegalArgumentException exception) {
                return false;
            }
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        this.disallowIntercept = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }
}
