// Stand-in for com.xlg.swipe's SwipeBackActivityHelper: wraps the Activity's content in a layout that follows a drag from the left edge and finishes the Activity past a third of its width.
package com.xlg.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeBackActivityHelper {

    private final Activity activity;
    private SwipeLayout swipeLayout;
    private Drawable pageBackground;

    public SwipeBackActivityHelper(Activity activity) {
        this.activity = activity;
    }

    /** Lets the window show what lies under it while the page is dragged away. */
    public void onActivityCreate() {
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        try {
            pageBackground = a.getDrawable(0);
        } finally {
            a.recycle();
        }
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        swipeLayout = new SwipeLayout(activity);
    }

    /** Moves the decor view's content into the swipe layout. */
    public void onPostCreate() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (swipeLayout == null || swipeLayout.getParent() != null || decor.getChildCount() == 0) {
            return;
        }
        View content = decor.getChildAt(0);
        decor.removeView(content);
        if (content.getBackground() == null) {
            content.setBackground(pageBackground);
        }
        swipeLayout.addView(content);
        decor.addView(swipeLayout);
    }

    public View findViewById(int id) {
        return swipeLayout != null ? swipeLayout.findViewById(id) : null;
    }

    private final class SwipeLayout extends FrameLayout {
        private final int edge;
        private float downX;
        private boolean dragging;

        SwipeLayout(Activity context) {
            super(context);
            edge = (int) (20 * context.getResources().getDisplayMetrics().density);
        }

        private View content() {
            return getChildCount() > 0 ? getChildAt(0) : null;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
                dragging = false;
            } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && downX <= edge && ev.getX() - downX > edge / 2f) {
                dragging = true;
            }
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            View content = content();
            if (content == null) {
                return false;
            }
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    return downX <= edge;
                case MotionEvent.ACTION_MOVE:
                    content.setTranslationX(Math.max(0, ev.getX() - downX));
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    boolean close = content.getTranslationX() > getWidth() / 3f;
                    ValueAnimator animator = ValueAnimator.ofFloat(content.getTranslationX(), close ? getWidth() : 0);
                    animator.addUpdateListener(a -> content.setTranslationX((Float) a.getAnimatedValue()));
                    if (close) {
                        animator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                activity.finish();
                                activity.overridePendingTransition(0, 0);
                            }
                        });
                    }
                    animator.setDuration(200).start();
                    return true;
                default:
                    return true;
            }
        }
    }
}
