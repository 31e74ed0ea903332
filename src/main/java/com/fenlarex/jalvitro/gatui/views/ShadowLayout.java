/*
 * Draws a rounded shadow behind its children by rendering an offscreen bitmap and installing it as
 * the view's background. init reads the corner radius, blur radius, offsets and color once, then
 * pads the layout by blur radius plus offset so the children stay inside the shadowed area.
 * onSizeChanged rebuilds the bitmap at the new size, and onLayout rebuilds it when
 * needsShadowRefresh is set. Both paths go through updateShadowBackground and createShadowBitmap.
 */
package com.fenlarex.jalvitro.gatui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

public class ShadowLayout extends FrameLayout {

    //圆角 半径
    public float cornerRadius;

    //阴影半径
    public float shadowRadius;

    //X轴 偏移
    public float shadowDx;

    //Y轴 偏移
    public float shadowDy;
    //阴影 颜色
    public int shadowColor;

    public boolean invalidateShadowOnSizeChanged = true;

    public boolean needsShadowRefresh = false;


    public ShadowLayout(Context context) {
        super(context);
        init(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * The bitmap covers the whole view. The rounded rect is inset by shadowRadius on every side
     * and then by the absolute offsets, so the blurred, shifted shadow still fits. For a 200 by
     * 100 view with shadowRadius 10, dx 0 and dy 4, the rect is left 10, top 14, right 190, bottom
     * 86.
     */
    public final Bitmap createShadowBitmap(int shadowWidth, int shadowHeight, float cornerRadius,
                                           float shadowRadius, float dx, float dy, int shadowColor, int fillColor) {

        // ALPHA_8 stores only one alpha byte per pixel.
        Bitmap output = Bitmap.createBitmap(shadowWidth, shadowHeight, Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(output);

        RectF shadowRect = new RectF(
                shadowRadius,
                shadowRadius,
                shadowWidth - shadowRadius,
                shadowHeight - shadowRadius);

        // An offset of either sign shrinks the rect equally on both sides; setShadowLayer below is
        // what shifts the shadow in the offset's direction.
        if (dy > 0) {
            shadowRect.top += dy;
            shadowRect.bottom -= dy;
        } else if (dy < 0) {
            shadowRect.top += Math.abs(dy);
            shadowRect.bottom -= Math.abs(dy);
        }

        if (dx > 0) {
            shadowRect.left += dx;
            shadowRect.right -= dx;
        } else if (dx < 0) {
            shadowRect.left += Math.abs(dx);
            shadowRect.right -= Math.abs(dx);
        }

        Paint shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(fillColor);
        shadowPaint.setStyle(Paint.Style.FILL);

        // In the layout editor preview the shadow layer is skipped, so only the fill is drawn.
        if (!isInEditMode()) {
            shadowPaint.setShadowLayer(shadowRadius, dx, dy, shadowColor);
        }

        canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint);

        return output;
    }

    public final TypedArray obtainAttributes(Context context, AttributeSet attrs, int[] styleable) {
        // With defStyleAttr and defStyleRes both 0, values come only from the XML attributes and
        // the theme.
        return context.obtainStyledAttributes(attrs, styleable, 0, 0);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray attr = obtainAttributes(context, attrs,
                ResIds.Styleable.ShadowLayout);

        try {
            cornerRadius = attr.getDimension(ResIds.Styleable.ShadowLayout_sl_cornerRadius,
                    getResources().getDimension(ResIds.DimenRes2.default_corner_radius));

            shadowRadius = attr.getDimension(ResIds.Styleable.ShadowLayout_sl_shadowRadius,
                    getResources().getDimension(ResIds.DimenRes2.default_shadow_radius));

            shadowDx = attr.getDimension(ResIds.Styleable.ShadowLayout_sl_dx, 0);

            shadowDy = attr.getDimension(ResIds.Styleable.ShadowLayout_sl_dy, 0);

            shadowColor = attr.getColor(ResIds.Styleable.ShadowLayout_sl_shadowColor, ContextCompat.getColor(context, ResIds.ColorRes2.default_shadow_color));
        } finally {
            attr.recycle();
        }
    }

    public final void init(Context context, AttributeSet attrs) {
        initAttributes(context, attrs);
        // Padding is truncated to int; for example, shadowRadius 8.5 with dx 3 gives an xPadding
        // of 11.
        int xPadding = (int) (shadowRadius + Math.abs(shadowDx));
        int yPadding = (int) (shadowRadius + Math.abs(shadowDy));

        setPadding(xPadding, yPadding, xPadding, yPadding);
    }

    public final void updateShadowBackground(int width, int height) {
        Bitmap shadowBitmap = createShadowBitmap(width, height, cornerRadius, shadowRadius, shadowDx, shadowDy,
                shadowColor, Color.TRANSPARENT);

        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), shadowBitmap);

        setBackground(bitmapDrawable);
    }


    @Override
    public int getSuggestedMinimumHeight() {
        // Returning 0 keeps the shadow bitmap's intrinsic size, which a background normally
        // contributes to the suggested minimum, from holding the view at an earlier, larger size.
        return 0;
    }

    @Override
    public int getSuggestedMinimumWidth() {
        return 0;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        //需要刷新时重新生成阴影背景
        if (needsShadowRefresh) {
            // Runs only after a caller sets needsShadowRefresh; clearing the flag first limits the
            // rebuild to one per request.
            needsShadowRefresh = false;
            updateShadowBackground(right - left, bottom - top);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Zero sizes are skipped because Bitmap.createBitmap rejects a zero width or height. With
        // invalidateShadowOnSizeChanged at its default of true, every size change rebuilds the
        // shadow; when false, only the first size (no background yet) or a pending refresh does.
        if (w > 0
                && h > 0
                && ((getBackground() == null) || invalidateShadowOnSizeChanged || needsShadowRefresh)) {
            needsShadowRefresh = false;
            updateShadowBackground(w, h);
        }
    }

    /**
     * 大小变化时是否需要更新背景
     *
     * @param invalidate
     */
    public void setInvalidateShadowOnSizeChanged(boolean invalidate) {
        // Passing false keeps the first shadow bitmap through later size changes, and the
        // background drawable then scales it to the new bounds.
        invalidateShadowOnSizeChanged = invalidate;
    }

}
