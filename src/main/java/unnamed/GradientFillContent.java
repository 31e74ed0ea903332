/*
 * Draws a Lottie stroke whose paint uses a linear or radial gradient, driven by three keyframe
 * animations: colors, start point and end point. The constructor makes this the update listener of
 * each animation and hands each one to the layer. On every draw, a hash of the quantized progress
 * of the three animations looks up a shader cache for the gradient type, and a new shader is built
 * only when that hash is new. A GRADIENT_COLOR value callback can replace the animated colors
 * through a static animation.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.collection.LongSparseArray;

import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.animation.content.BaseStrokeContent;

public class GradientFillContent extends BaseStrokeContent {
    /**
     * These shader caches are keyed by getGradientHash, and nothing in this class removes entries,
     * so one shader stays for each distinct hash.
     */
    public final LongSparseArray<LinearGradient> linearGradientCache = new LongSparseArray<>();
    public final LongSparseArray<RadialGradient> radialGradientCache = new LongSparseArray<>();
    public final RectF boundsRect = new RectF();
    public final String name;
    public final GradientType gradientType;
    public final boolean hidden;
    /**
     * This is the number of quantization steps per animation: the duration in frames divided by
     * 32, truncated. For example, 120 frames gives 3 steps, and progress 0.5 then rounds to 2.
     * Under 32 frames it gives 0, which makes every hash 17.
     */
    public final int gradientSteps;
    public final KeyframeAnimation colorAnimation;
    public final KeyframeAnimation startPointAnimation;
    public final KeyframeAnimation endPointAnimation;
    /**
     * This is non-null only while a GRADIENT_COLOR callback is set, and its value replaces the
     * gradient's colors.
     */
    public StaticKeyframeAnimation callbackAnimation;

    public GradientFillContent(AnimationDrawable2 animationDrawable2, com.airbnb.lottie.model.layer.a layer, com.airbnb.lottie.model.content.a fill) {
        super(animationDrawable2, layer, fill.b().toPaintCap(), fill.g().toPaintJoin(), fill.i(),
                fill.k(), fill.m(), fill.h(), fill.c());
        name = fill.j();
        gradientType = fill.f();
        hidden = fill.n();
        gradientSteps = (int) (animationDrawable2.getComposition().getDurationFrames() / 32f);
        colorAnimation = fill.e().a();
        colorAnimation.addUpdateListener(this);
        layer.k(colorAnimation);

        startPointAnimation = fill.l().a();
        startPointAnimation.addUpdateListener(this);
        layer.k(startPointAnimation);

        endPointAnimation = fill.d().a();
        endPointAnimation.addUpdateListener(this);
        layer.k(endPointAnimation);
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha, com.airbnb.lottie.utils.a clipPath) {
        if (hidden) {
            return;
        }

        getBounds(boundsRect, parentMatrix, false);

        Shader shader;
        if (gradientType == GradientType.LINEAR) {
            shader = getLinearGradient();
        } else {
            shader = getRadialGradient();
        }

        // A cached shader is reused across draws, so its local matrix is set to the current parent
        // matrix each time.
        shader.setLocalMatrix(parentMatrix);
        paint.setShader(shader);
        super.draw(canvas, parentMatrix, parentAlpha, clipPath);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public <T> void addValueCallback(T property, ResultBox<T> callback) {
        super.addValueCallback(property, callback);

        if (property == AnimationProperties.GRADIENT_COLOR) {
            if (callbackAnimation != null) {
                layer.J(callbackAnimation);
            }
            // A null callback clears the override, and applyDynamicColors then returns the
            // animated colors unchanged.
            if (callback == null) {
                callbackAnimation = null;
            } else {
                callbackAnimation = new StaticKeyframeAnimation(callback);
                callbackAnimation.addUpdateListener(this);
                layer.k(callbackAnimation);
            }

        }
    }

    /**
     * With a callback set, an array of matching length is overwritten in place, and otherwise a
     * new array of the override's length is returned. For example, 2 animated colors with 3
     * override colors gives a new 3-element array. With no callback the input comes back as is.
     */
    public final int[] applyDynamicColors(int[] colors) {
        if (callbackAnimation != null) {
            Integer[] dynamicColors = (Integer[]) callbackAnimation.getValue();
            if (colors.length == dynamicColors.length) {
                for (int i = 0; i < colors.length; i++) {
                    colors[i] = dynamicColors[i];
                }
            } else {
                colors = new int[dynamicColors.length];
                for (int i = 0; i < dynamicColors.length; i++) {
                    colors[i] = dynamicColors[i];
                }
            }
        }
        return colors;
    }

    /**
     * Rounds each animation's progress to gradientSteps and multiplies the non-zero results into
     * 17. For example, with 3 steps, end progress 1.0 gives 3, start progress 0.5 gives 2, and
     * color progress 0 is skipped, so the hash is 17*31*3*31*2 = 98022.
     */
    public final int getGradientHash() {
        int endProgress = Math.round(endPointAnimation.getProgress() * gradientSteps);
        int startProgress = Math.round(startPointAnimation.getProgress() * gradientSteps);
        int colorProgress = Math.round(colorAnimation.getProgress() * gradientSteps);

        int hash = 17;
        if (endProgress != 0) {
            hash = hash * 31 * endProgress;
        }
        if (startProgress != 0) {
            hash = hash * 31 * startProgress;
        }
        if (colorProgress != 0) {
            hash = hash * 31 * colorProgress;
        }
        return hash;
    }

    public final LinearGradient getLinearGradient() {
        int gradientHash = getGradientHash();
        // On a hit, the shader built earlier for the same hash is returned without reading the
        // current point or color values.
        LinearGradient gradient = linearGradientCache.get(gradientHash);
        if (gradient != null) {
            return gradient;
        }

        PointF startPoint = (PointF) startPointAnimation.getValue();
        PointF endPoint = (PointF) endPointAnimation.getValue();
        GradientColors gradientColor = (GradientColors) colorAnimation.getValue();
        int[] colors = applyDynamicColors(gradientColor.getColors());
        float[] positions = gradientColor.getPositions();

        // CLAMP extends the first and last colors beyond the start and end points.
        gradient = new LinearGradient(startPoint.x, startPoint.y, endPoint.x, endPoint.y, colors, positions, Shader.TileMode.CLAMP);
        linearGradientCache.put(gradientHash, gradient);

        return gradient;
    }

    public final RadialGradient getRadialGradient() {
        int gradientHash = getGradientHash();
        RadialGradient gradient = radialGradientCache.get(gradientHash);
        if (gradient != null) {
            return gradient;
        }

        PointF startPoint = (PointF) startPointAnimation.getValue();
        PointF endPoint = (PointF) endPointAnimation.getValue();
        GradientColors gradientColor = (GradientColors) colorAnimation.getValue();
        int[] colors = applyDynamicColors(gradientColor.getColors());
        float[] positions = gradientColor.getPositions();

        float x = startPoint.x;
        float y = startPoint.y;
        // The radius is the distance from the start point to the end point; for example, start
        // (0,0) and end (3,4) give 5.
        float r = (float) Math.hypot(endPoint.x - x, endPoint.y - y);

        gradient = new RadialGradient(x, y, r, colors, positions, Shader.TileMode.CLAMP);

        radialGradientCache.put(gradientHash, gradient);

        return gradient;
    }
}
