/*
 * Lays out children in a four-column grid. onMeasure gives each visible child the same exact cell
 * width and lets it pick its own height, then adds up the tallest child of each row. onLayout
 * walks the children in the same order and skips gone children in the same way, so each child
 * lands in the cell that measurement counted for it.
 */
package com.fenlarex.jalvitro.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in a grid of equal-width cells, left to right and then row by row
 * (four columns, as the share sheet shows its channels). Each row is as tall as its tallest
 * child; gone children take no cell.
 */
public class GridViewGroup extends ViewGroup {

    /**
     * Both passes divide the inner width by this value, so changing it changes measurement and
     * placement together.
     */
    private static final int COLUMNS = 4;

    public GridViewGroup(Context context) {
        this(context, null);
    }

    public GridViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division drops the remainder: a 403 px wide view with 1 px padding on each side
        // has 401 px inside, which gives 100 px cells and leaves 1 px unused at the right.
        int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / COLUMNS;
        // Math.max keeps the spec from taking a negative size when the padding is wider than the
        // view.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(cellWidth, 0), MeasureSpec.EXACTLY);
        // UNSPECIFIED lets each child take the height it wants, and the row then grows to fit the
        // tallest one.
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int height = 0;
        int rowHeight = 0;
        int column = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(childWidthSpec, childHeightSpec);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            column++;
            // A full row adds its tallest height and starts over; a partial last row is added
            // after the loop.
            if (column == COLUMNS) {
                height += rowHeight;
                rowHeight = 0;
                column = 0;
            }
        }
        // With seven visible children each 50 px tall, the loop adds 50 for the first row and this
        // line adds 50 for the other three, plus padding; with no children the height is just the
        // padding.
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize clips the summed height to an AT_MOST or EXACTLY limit from the parent.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The cell width is computed again from the final bounds, so it matches onMeasure only
        // when the laid-out width equals the measured width.
        int cellWidth = (r - l - getPaddingLeft() - getPaddingRight()) / COLUMNS;
        int top = getPaddingTop();
        int rowHeight = 0;
        int column = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int left = getPaddingLeft() + column * cellWidth;
            // Each child is placed at its measured size, and its measured width is the cell width
            // from onMeasure.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            column++;
            if (column == COLUMNS) {
                top += rowHeight;
                rowHeight = 0;
                column = 0;
            }
        }
    }
}
