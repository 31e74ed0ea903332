/*
 * RecyclerView decoration that reserves dividerHeight pixels below each item and fills that gap
 * with a rectangle in the configured color. getItemOffsets sets the gap and onDraw paints into it,
 * so both use the same height. Each divider runs to the parent's width minus its right padding,
 * and every item other than position 0 starts at leftOffset.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    public Context context;
    public Paint paint;
    public int dividerHeight;
    public boolean useLeftPadding;
    public int leftOffset;

    public ListDividerDecoration(Context context, @ColorInt int color, int dividerHeight, int leftOffset,
                                 boolean useLeftPadding) {
        this.context = context;
        paint = new Paint();
        paint.setColor(color);
        this.dividerHeight = dividerHeight;
        this.useLeftPadding = useLeftPadding;
        this.leftOffset = leftOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        parent.getChildAdapterPosition(view);
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // getChildAdapterPosition returns NO_POSITION (-1) for views being removed, so their
            // dividers start at leftOffset.
            int index = parent.getChildAdapterPosition(child);

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider sits below the bottom margin and follows translationY, so it moves with
            // animated items; bottom 200, margin 8 and translation 4.4 give a top of 212.
            final int top = child.getBottom() + layoutParams.bottomMargin + Math.round(ViewCompat.getTranslationY(child));
            final int bottom = top + dividerHeight;
            final int right = parent.getWidth() - parent.getPaddingRight();
            // only the first item may start at the parent's left padding
            c.drawRect(index == 0 ? (useLeftPadding ? parent.getPaddingLeft() : (leftOffset)) : leftOffset, top, right, bottom, paint);


        }
    }
}
