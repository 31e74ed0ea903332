/*
 * Text view that centres its compound drawable together with its text. Before the normal drawing,
 * it shifts the canvas so that a left drawable, the padding and the text sit as one block in the
 * horizontal middle. If there is no left drawable, a top drawable, the padding and the text sit in
 * the vertical middle instead.
 */
package com.fenlarex.privilege;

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

    public DrawableCenterTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            // left
            Drawable drawableLeft = drawables[0];
            if (drawableLeft != null) {
                // Horizontal case, e.g. width 300, text 100, drawable 24 and padding 8 give a body
                // of 132, so the shift is (300 - 132) / 2 = 84 pixels to the right.
                float textWidth = getPaint().measureText(getText().toString());
                float drawableWidth = drawableLeft.getIntrinsicWidth();
                float drawablePadding = getCompoundDrawablePadding();
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            } else {
                // Top
                Drawable drawableTop = drawables[1];
                if (drawableTop != null) {
                    Rect rect = new Rect();
                    // Text height comes from the measured bounds of the glyphs in the current
                    // text, so the block is centred on what is actually drawn.
                    getPaint().getTextBounds(getText().toString(), 0, getText().toString().length(), rect);
                    float textHeight = rect.height();
                    float drawableHeight = drawableTop.getIntrinsicHeight();
                    float drawablePadding = getCompoundDrawablePadding();
                    float bodyHeight = textHeight + drawableHeight + drawablePadding;
                    canvas.translate(0, (getHeight() - bodyHeight) / 2);
                }
            }
        }
        // This must come after the translate, so that the superclass draws text and drawables at
        // the shifted position; right and bottom drawables cause no shift.
        super.onDraw(canvas);
    }
}
