/*
 * Draws row dividers in two steps that share one rule. getItemOffsets reserves lineHeight pixels
 * below each row that hasLine accepts, and onDraw paints a rectangle into that gap. Because both
 * ask hasLine, the reserved space and the drawing stay in step.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider line of lineHeight pixels in lineColor below each row of a vertical list, starting
 * paddingLeft pixels from the left edge. The last row gets one only when drawLastLine is true.
 */
public class LineItemDecoration extends RecyclerView.ItemDecoration {

    private final int paddingLeft;
    private final int lineHeight;
    private final boolean drawLastLine;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineItemDecoration(int paddingLeft, int lineHeight, @ColorInt int lineColor, boolean drawLastLine) {
        this.paddingLeft = paddingLeft;
        this.lineHeight = lineHeight;
        this.drawLastLine = drawLastLine;
        paint.setColor(lineColor);
        paint.setStyle(Paint.Style.FILL);
    }

    private boolean hasLine(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        // A child with no adapter position, such as one being removed, gets neither space nor a
        // line.
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With no adapter, no row counts as last, so every positioned row gets a line. With 5
        // items, only position 4 depends on drawLastLine.
        boolean isLast = adapter != null && position == adapter.getItemCount() - 1;
        return !isLast || drawLastLine;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, hasLine(view, parent) ? lineHeight : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // With list padding 16 and paddingLeft 72, the line starts at x 88 and runs to the inner
        // edge of the right padding.
        int left = parent.getPaddingLeft() + paddingLeft;
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasLine(child, parent)) {
                continue;
            }
            // The child's bottom is where the reserved offset begins, so the rectangle fills
            // exactly that gap.
            int top = child.getBottom();
            c.drawRect(left, top, right, top + lineHeight, paint);
        }
    }
}
