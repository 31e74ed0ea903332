/*
 * Shows an image center-cropped, with rounded corners and an optional stroked border. init reads
 * the radii, border width and border color from XML attributes. onSizeChanged builds the border
 * rectangle and an inverted clip path from the padded bounds, and onDraw uses them. onDraw renders
 * the image into an offscreen layer, erases everything outside the rounded rectangle, strokes the
 * border on top, then composites the layer.
 */
package com.fenlarex.jalvitro.roundcorner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenlarex.jalvitro.gatui.views.ResIds;

public class RoundCornerImageView extends AppCompatImageView {
    /**
     * Corner radii in pixels; init sets both to one default when either is zero.
     */
    public int cornerRadiusX;
    public int cornerRadiusY;

    /**
     * Border stroke width in pixels and its ARGB color; a width of zero skips the border entirely.
     */
    public int borderWidth;
    public int borderColor;

    public Paint borderPaint;
    public Paint clearPaint;

    public Path clipPath;
    public RectF clipRect;
    public RectF borderRect;

    public RoundCornerImageView(Context context) {
        this(context, null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        final float scale = context.getResources().getDisplayMetrics().density;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ResIds.Styleable.RoundCornerImageView);
            cornerRadiusX = a.getDimensionPixelSize(ResIds.Styleable.RoundCornerImageView_xRadius, 0);
            cornerRadiusY = a.getDimensionPixelSize(ResIds.Styleable.RoundCornerImageView_yRadius, 0);

            borderWidth = a.getDimensionPixelSize(ResIds.Styleable.RoundCornerImageView_borderWidth, 0);
            borderColor = a.getColor(ResIds.Styleable.RoundCornerImageView_borderColor, 0);
            a.recycle();
        }

        // If either radius is zero, both are replaced, so a view that sets only xRadius still gets
        // the default on both axes. Example at density 2.0: (int)(7 * 2 + 0.5) = 14 px, where the
        // +0.5 rounds to the nearest pixel.
        if(cornerRadiusX == 0 || cornerRadiusY == 0){
            cornerRadiusX = cornerRadiusY = (int) (7 * scale + 0.5f);
        }

        //边框画笔
        borderPaint = new Paint();
        borderPaint.setColor(borderColor);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderRect = new RectF();
        //清除画笔
        clearPaint = new Paint();
        clearPaint.setAntiAlias(true);
        clearPaint.setStrokeWidth(borderWidth);
        // CLEAR mode makes every pixel this paint covers fully transparent in the current layer.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clipPath = new Path();
        clipRect = new RectF();

        // Center crop scales the image to fill the whole rounded area, trimming overflow instead
        // of leaving empty bands.
        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * Drawing into a separate layer keeps the CLEAR pass from erasing pixels already drawn beneath
     * this view; restoreToCount then composites the layer at full alpha.
     */
    @Override
    public void onDraw(Canvas canvas) {
        //保存Layer
        int sc = canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), 255, Canvas.ALL_SAVE_FLAG);

        //绘制图像
        super.onDraw(canvas);

        //对画布进行裁剪
        if (clipPath != null) {
            // The path is inverse-filled, so this erases every pixel outside the rounded
            // rectangle, including the padding area.
            canvas.drawPath(clipPath, clearPaint);
        }

        //绘制边框线条
        if (borderWidth > 0) {
            // Drawn after the clear so the stroke is not erased, with the same radii as the clip
            // so it follows the curved edge.
            canvas.drawRoundRect(borderRect, cornerRadiusX, cornerRadiusY, borderPaint);
        }

        //恢复图层
        canvas.restoreToCount(sc);
    }

    /**
     * 在这里对边框进行收缩，由于一半在View里面，一般在View之外，
     * 所以此处需要对边框矩形进行收缩，使其内缩，绘制于子View的内部
     *
     * @param w 当前View的宽
     * @param h 当前View的高
     * @param oldw View原始的宽
     * @param oldh View原始的高
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Sizes exclude padding, so the rounding and the border follow the padded content box.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();

        float pl = getPaddingLeft();
        float pt = getPaddingTop();

        float halfBorderWidth = borderWidth / 2f;
        // Example: a view 100 px wide with no padding and a 4 px border gives left 2 and right 98,
        // so the stroke spans 0 to 100.
        borderRect.set(pl + halfBorderWidth, pt + halfBorderWidth, pl + width - halfBorderWidth, pt + height - halfBorderWidth);
        clipRect.set(pl, pt, pl + width, pt + height);

        // 设置裁剪区和范围
        clipPath.reset();
        clipPath.addRoundRect(clipRect, cornerRadiusX, cornerRadiusY, Path.Direction.CW);
        // Inverse winding makes the path cover the outside of the rounded rectangle, which is the
        // region onDraw needs to erase.
        clipPath.setFillType(Path.FillType.INVERSE_WINDING);
    }
}
