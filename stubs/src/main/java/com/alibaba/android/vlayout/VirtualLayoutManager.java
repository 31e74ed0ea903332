// Stand-in for vlayout's VirtualLayoutManager: a vertical grid whose rows follow each position's LayoutHelper (single, linear, grid).
package com.alibaba.android.vlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * vlayout's VirtualLayoutManager extends its own linear layout manager base and lets each helper
 * lay out its range itself. This stub builds on GridLayoutManager, so layout, scrolling and
 * recycling follow GridLayoutManager, and helpers only supply span sizes, offsets and backgrounds.
 */
public class VirtualLayoutManager extends GridLayoutManager {

    public static boolean sDebuggable = false;

    public static final int VERTICAL = RecyclerView.VERTICAL;

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;

    private final List<LayoutHelper> mHelpers = new ArrayList<>();

    private LayoutViewFactory mLayoutViewFactory;

    private RecyclerView mRecyclerView;

    private final HelperDecoration mDecoration = new HelperDecoration();

    public VirtualLayoutManager(@NonNull Context context) {
        this(context, VERTICAL);
    }

    public VirtualLayoutManager(@NonNull Context context, int orientation) {
        this(context, orientation, false);
    }

    public VirtualLayoutManager(@NonNull Context context, int orientation, boolean reverseLayout) {
        super(context, 1, orientation, reverseLayout);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                LayoutHelper helper = findLayoutHelperByPosition(position);
                return helper == null ? getSpanCount() : Math.max(1, Math.min(getSpanCount(), helper.getSpanSize(position, getSpanCount())));
            }
        });
    }

    /**
     * Unlike vlayout, no helper here asks the factory for a background view, and the bind
     * listeners are never called. Backgrounds are painted by HelperDecoration instead.
     */
    public void setLayoutViewFactory(@NonNull LayoutViewFactory factory) {
        mLayoutViewFactory = factory;
    }

    @Nullable
    public View generateLayoutView(@NonNull Context context) {
        return mLayoutViewFactory == null ? null : mLayoutViewFactory.generateLayoutView(context);
    }

    /** Sets the helpers, each with its range already set; the grid's column count becomes a multiple of every helper's. */
    public void setLayoutHelpers(@Nullable List<? extends LayoutHelper> helpers) {
        // vlayout gives each helper its own layout, but here all helpers share one grid whose
        // column count is the lcm of 1 through each helper's column count. For helpers of 3 and 4
        // columns that is lcm(2, 3) = 6, then lcm(6, 4) = 12. This lets any short grid row be
        // split evenly.
        mHelpers.clear();
        int total = 1;
        if (helpers != null) {
            mHelpers.addAll(helpers);
            for (LayoutHelper helper : helpers) {
                for (int n = 2; n <= helper.getColumnCount(); n++) {
                    total = lcm(total, n);
                }
            }
        }
        if (total != getSpanCount()) {
            setSpanCount(total);
        }
        getSpanSizeLookup().invalidateSpanIndexCache();
        requestLayout();
    }

    @NonNull
    public List<LayoutHelper> getLayoutHelpers() {
        return Collections.unmodifiableList(mHelpers);
    }

    @Nullable
    public LayoutHelper findLayoutHelperByPosition(int position) {
        for (LayoutHelper helper : mHelpers) {
            if (!helper.isOutOfRange(position)) {
                return helper;
            }
        }
        return null;
    }

    public RecyclerView.ViewHolder getChildViewHolder(View child) {
        return mRecyclerView == null ? null : mRecyclerView.getChildViewHolder(child);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
        view.removeItemDecoration(mDecoration);
        view.addItemDecoration(mDecoration);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeItemDecoration(mDecoration);
        mRecyclerView = null;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new InflateLayoutParams(super.generateDefaultLayoutParams());
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new InflateLayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return new InflateLayoutParams(super.generateLayoutParams(lp));
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof InflateLayoutParams;
    }

    private static int lcm(int x, int y) {
        int p = x, q = y;
        while (q != 0) {
            int t = p % q;
            p = q;
            q = t;
        }
        return x / p * y;
    }

    /** The layout params of every item laid out by this manager. */
    public static class InflateLayoutParams extends GridLayoutManager.LayoutParams {

        public InflateLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public InflateLayoutParams(int width, int height) {
            super(width, height);
        }

        public InflateLayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public InflateLayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public InflateLayoutParams(RecyclerView.LayoutParams source) {
            super(source);
        }
    }

    /** Adds each helper's margins, paddings and gaps around its items, and paints its background colour. */
    private final class HelperDecoration extends RecyclerView.ItemDecoration {

        private final Paint mPaint = new Paint();

        private final Rect mBounds = new Rect();

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            LayoutHelper helper = findLayoutHelperByPosition(position);
            if (!(helper instanceof MarginLayoutHelper)) {
                return;
            }
            MarginLayoutHelper margins = (MarginLayoutHelper) helper;
            int total = getSpanCount();
            SpanSizeLookup lookup = getSpanSizeLookup();
            int start = helper.getRange().getLower();
            int end = helper.getRange().getUpper();
            int spanIndex = lookup.getSpanIndex(position, total);
            int spanSize = lookup.getSpanSize(position);
            boolean firstRow = lookup.getSpanGroupIndex(position, total) == lookup.getSpanGroupIndex(start, total);
            boolean lastRow = lookup.getSpanGroupIndex(position, total) == lookup.getSpanGroupIndex(end, total);
            int columnGap = margins.getColumnGap();
            int left = margins.getMarginLeft() + margins.getPaddingLeft();
            int right = margins.getMarginRight() + margins.getPaddingRight();
            // a column gap is split between the two items beside it
            outRect.left = spanIndex == 0 ? left : columnGap / 2;
            outRect.right = spanIndex + spanSize >= total ? right : columnGap - columnGap / 2;
            outRect.top = firstRow ? margins.getMarginTop() + margins.getPaddingTop() : margins.getRowGap();
            outRect.bottom = lastRow ? margins.getMarginBottom() + margins.getPaddingBottom() : 0;
        }

        @Override
        public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            for (LayoutHelper helper : mHelpers) {
                if (!(helper instanceof BaseLayoutHelper) || ((BaseLayoutHelper) helper).getBgColor() == 0) {
                    continue;
                }
                BaseLayoutHelper base = (BaseLayoutHelper) helper;
                boolean found = false;
                int top = Integer.MAX_VALUE, bottom = Integer.MIN_VALUE;
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    int position = parent.getChildAdapterPosition(child);
                    if (position == RecyclerView.NO_POSITION || helper.isOutOfRange(position)) {
                        continue;
                    }
                    parent.getDecoratedBoundsWithMargins(child, mBounds);
                    top = Math.min(top, mBounds.top);
                    bottom = Math.max(bottom, mBounds.bottom);
                    found = true;
                }
                if (found) {
                    // the background covers the paddings but not the margins
                    mPaint.setColor(base.getBgColor());
                    canvas.drawRect(base.getMarginLeft(), top + (isFirstShown(parent, helper) ? base.getMarginTop() : 0),
                            parent.getWidth() - base.getMarginRight(), bottom - (isLastShown(parent, helper) ? base.getMarginBottom() : 0), mPaint);
                }
            }
        }

        private boolean isFirstShown(RecyclerView parent, LayoutHelper helper) {
            return parent.findViewHolderForAdapterPosition(helper.getRange().getLower()) != null;
        }

        private boolean isLastShown(RecyclerView parent, LayoutHelper helper) {
            return parent.findViewHolderForAdapterPosition(helper.getRange().getUpper()) != null;
        }
    }
}
