/*
 * A TextView that shifts its canvas before normal drawing, so that a left compound drawable and
 * the text are centred together horizontally. If there is no left drawable but there is a top
 * drawable, it centres the pair vertically instead. The left drawable takes priority, and only the
 * drawable's intrinsic size and the compound padding enter the measurement.
 */
package com.fenlarex.privilege.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public void onDraw(Canvas canvas) {


        //get drawables
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            //left drawable exist
            Drawable leftDrawable = drawables[0];
            if (leftDrawable != null) {
                //text width
                float textWidth = getPaint().measureText(getText().toString());
                //drawable padding
                int drawablePadding = getCompoundDrawablePadding();
                //drawable width
                int drawableWidth = leftDrawable.getIntrinsicWidth();

                // Example: view width 300, text width 100, padding 8 and drawable width 24 give
                // 132, so the canvas moves right by (300 - 132) / 2 = 84.
                float textAndLeftDrawableWidth = textWidth + (drawablePadding + drawableWidth);
                // The translation affects everything super.onDraw paints afterwards, so the
                // drawable and the text move together.
                canvas.translate((getWidth() - textAndLeftDrawableWidth) / 2f, 0);
            } else {
                //top drawable exist
                Drawable topDrawable = drawables[1];
                if (topDrawable != null) {

                    Rect bounds = new Rect();
                    // The height comes from the painted glyph bounds of the whole string, not from
                    // the line height.
                    getPaint().getTextBounds(getText().toString(), 0, getText().toString().length(), bounds);

                    float textHeight = bounds.height();

                    int drawablePadding = getCompoundDrawablePadding();

                    int drawableHeight = topDrawable.getIntrinsicHeight();

                    float textAndTopDrawableHeight = textHeight + (drawablePadding + drawableHeight);
                    // Example: height 200, text height 30, padding 10 and drawable height 40 give
                    // 80, so the canvas moves down by 60.
                    canvas.translate(0, (getHeight() - textAndTopDrawableHeight) / 2f);
                }
            }
        }
        // Must run after the translate, or the offset would not apply to the drawn content.
        super.onDraw(canvas);
    }
}
