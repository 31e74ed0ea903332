/*
 * Draws list-divider lines around each RecyclerView child. getItemOffsets reserves a strip above
 * and to the right of every item, and onDraw paints the theme's divider drawable into those two
 * strips for each visible child. Both strips use the divider's intrinsic height as their
 * thickness.
 */
package com.fenlarex.fingerprint.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    public Drawable divider;

    public GridItemDecoration(Context context) {
        // Reads android:listDivider from the context's theme; the TypedArray is recycled right
        // after, so the drawable must be taken out before that call.
        final TypedArray typedArray = context.obtainStyledAttributes(ATTRS);
        divider = typedArray.getDrawable(0);
        typedArray.recycle();
    }

    public final void drawHorizontal(Canvas c, View childView, RecyclerView.LayoutParams params) {
        int left = childView.getLeft() - params.leftMargin;
        int right = childView.getRight() + params.rightMargin;
        int bottom = childView.getTop() - params.topMargin;
        // The line sits just above the child's top margin: with intrinsic height 2 and a top of
        // 100, it spans y 98 to 100, across the full width including side margins.
        int top = bottom - divider.getIntrinsicHeight();
        divider.setBounds(left, top, right, bottom);
        divider.draw(c);
    }

    public final void drawVertical(Canvas c, View childView, RecyclerView.LayoutParams params) {
        int top = childView.getTop() - params.topMargin;
        int bottom = childView.getBottom() + params.bottomMargin;
        int left = childView.getRight() + params.rightMargin;
        // The right edge is the child's right margin plus the divider thickness, so this strip
        // fills the right offset that getItemOffsets reserves.
        int right = left + divider.getIntrinsicHeight();
        divider.setBounds(left, top, right, bottom);
        divider.draw(c);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The top and right offsets both equal the divider thickness, matching the strips that
        // drawHorizontal and drawVertical fill.
        outRect.set(0, divider.getIntrinsicHeight(), divider.getIntrinsicHeight(), 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childView.getLayoutParams();
            drawHorizontal(c, childView, layoutParams);
            drawVertical(c, childView, layoutParams);
        }
    }

}
