/*
 * Draws a rounded rectangle inset by the stroke width. It is first filled with a translucent dark
 * colour and then outlined with a left-to-right gradient stroke. Radius and stroke width come from
 * the constructor, and the three colours are fixed for every instance. Alpha and colour filters
 * are ignored, and the drawable reports itself as translucent.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class GradientBorderDrawable extends Drawable {

    public final float strokeWidth;
    public final float radius;
    public final int startColor = Color.parseColor("#FF00E1DB");
    public final int endColor = Color.parseColor("#FF1629FF");
    public final int shadowColor = Color.parseColor("#B3000000");

    public GradientBorderDrawable(float radius, float strokeWidth) {
        this.radius = radius;
        this.strokeWidth = strokeWidth;
    }

    @Override
    public void draw(Canvas canvas) {
        RectF rectF = new RectF(getBounds());
        Paint paint = new Paint();
        // Insets by the full stroke width on each side. For example, bounds 0..100 with
        // strokeWidth 4 give a rect of 4..96, and the centred stroke then spans 2..6 on the left,
        // inside the bounds.
        rectF.inset(strokeWidth, strokeWidth);
        paint.setAntiAlias(true);
        paint.setColor(shadowColor);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // The gradient runs horizontally along the vertical centre, from the left to the right
        // edge of the inset rect. CLAMP holds the end colours beyond those points.
        paint.setShader(new LinearGradient(rectF.left, rectF.centerY(),
                rectF.right, rectF.centerY(),
                startColor, endColor, Shader.TileMode.CLAMP));
        // Drawn after the fill so the border sits on top of it.
        canvas.drawRoundRect(rectF, radius, radius, paint);

    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
