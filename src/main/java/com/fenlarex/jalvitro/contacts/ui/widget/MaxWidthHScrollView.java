/*
 * Measures a horizontal scroll view whose width, when the parent does not fix it, wraps the row of
 * views inside its single child, and whose width is capped by maxWidth in every mode. onMeasure
 * needs super.onMeasure to measure the child first, then reads those sizes to replace this view's
 * own dimensions.
 */
package com.fenlarex.jalvitro.contacts.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * 带有最大宽度限制的横向滚动控件
 */
public class MaxWidthHScrollView extends HorizontalScrollView {


    /**
     * Integer.MAX_VALUE means no cap. The cap applies even under EXACTLY, so an exact 500px spec
     * with maxWidth 300 measures 300.
     */
    public int maxWidth = Integer.MAX_VALUE;

    public MaxWidthHScrollView(Context context) {
        super(context);
    }

    public MaxWidthHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxWidthHScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode != MeasureSpec.EXACTLY) {
            // The first child must be a ViewGroup whose children carry MarginLayoutParams, or the
            // casts throw; with no child, getChildAt(0) returns null.
            ViewGroup viewGroup = (ViewGroup) getChildAt(0);
            int totalWidth = 0;
            for (int i = 0, childCount = viewGroup.getChildCount(); i < childCount; i++) {
                View childAt = viewGroup.getChildAt(i);
                int measuredWidth = childAt.getMeasuredWidth();
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) childAt.getLayoutParams();
                totalWidth += measuredWidth + layoutParams.leftMargin + layoutParams.rightMargin;
            }

            // Example: children of 120px with 10px side margins and of 200px sum to 340. AT_MOST
            // 500 and UNSPECIFIED both give 340, and maxWidth 300 then cuts that to 300.
            if (widthMode == MeasureSpec.AT_MOST) {
                widthSize = Math.min(totalWidth, widthSize);
            } else {
                widthSize = totalWidth;
            }
        }
        widthSize = widthSize > maxWidth ? maxWidth : widthSize;

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY) {
            // Without an exact height the view takes the child's measured height, even above an
            // AT_MOST limit.
            heightSize = ((ViewGroup) getChildAt(0)).getMeasuredHeight();
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public void scrollBy(int x, int y) {
        super.scrollBy(x, y);
    }

    /**
     * Takes effect on the next measure pass.
     */
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }
}
