/*
 * Draws a red filled circle of fixed radius at the view's centre and a white text label over it,
 * "1" by default. The radius comes from an XML attribute with a 20 dp fallback, and the text size
 * is a 16 dp dimension.
 */
package com.fenlarex.jalvitro.imagepicker.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import unnamed.AppResources;

public class CounterTextView extends View {
    public final float radius;
    public Paint bgPaint;
    public Paint textPaint;
    /**
     * Read on every onDraw; its length is taken there, so it must not be null.
     */
    public String text = "1";
    public Rect textBounds = new Rect();

    public CounterTextView(Context context) {
        this(context, null);
    }

    public CounterTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CounterTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, AppResources.Styleable.CounterTextView);
        radius = array.getDimension(AppResources.Styleable.CounterTextView_radius, getResources().getDimension(AppResources.Dimens.dp_20));
        array.recycle();
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(Color.RED);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(getResources().getDimension(AppResources.Dimens.dp_16));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerY = getHeight() / 2;
        int centerX = getWidth() / 2;
        // The circle is centred on the view whatever its size, so a view smaller than twice the
        // radius cuts the disc off.
        canvas.drawCircle(centerX, centerY, radius, bgPaint);
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        int txtWidth = textBounds.width();
        int textHeight = textBounds.height();
        // With textPaint's default left alignment, the text starts at centerX and its baseline
        // sits on centerY.
        canvas.drawText(text, centerX, centerY, textPaint);
    }
}
