/*
 * Describes one animation segment between a start and end value, with its start frame, optional
 * end frame and interpolators. Progress positions are derived from the composition's start frame
 * and length and cached on first use. Unboxed float and int values are cached the same way,
 * checked against marker values. Keyframes built without a composition report progress 0 to 1 and
 * frames from Float.MIN_VALUE to Float.MAX_VALUE.
 */
package unnamed;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;

public class Keyframe2<T> {
    public final AnimationComposition composition;
    public final Interpolator interpolator;
    @Nullable
    public final Interpolator xInterpolator;
    @Nullable
    public final Interpolator yInterpolator;

    public final Object startValue;
    public Object endValue;
    public final float startFrame;

    @Nullable
    public Float endFrame;

    /**
     * Float.MIN_VALUE marks a progress not yet computed; it is the smallest positive float, not a
     * negative one.
     */
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;

    /**
     * These marker values mean "not yet unboxed"; the getters compare against them before casting.
     */
    public float startValueFloat = -3987645.8f;
    public float endValueFloat = -3987645.8f;

    public int startValueInt = 784923401;
    public int endValueInt = 784923401;

    @Nullable
    public PointF startPoint = null;
    @Nullable
    public PointF endPoint = null;

    /**
     * Single-interpolator form; the x and y interpolators stay null.
     */
    public Keyframe2(AnimationComposition composition, @Nullable T startValue, @Nullable T endValue,
                     @Nullable Interpolator interpolator, float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Split form with separate x and y interpolators; the shared interpolator is left null.
     */
    public Keyframe2(AnimationComposition composition, @Nullable T startValue, @Nullable T endValue,
                     @Nullable Interpolator xInterpolator, @Nullable Interpolator yInterpolator, float startFrame,
                     @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe2(AnimationComposition composition, @Nullable T startValue, @Nullable T endValue,
                     @Nullable Interpolator interpolator, @Nullable Interpolator xInterpolator, @Nullable Interpolator yInterpolator, float startFrame,
                     @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Used by create. With no composition, the progress getters return 0 and 1.
     */
    private Keyframe2(T startValue, T endValue) {
        this.composition = null;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * Static keyframe: start and end share one value, and all interpolators are null, so isStatic
     * is true.
     */
    public Keyframe2(T startValue) {
        this.composition = null;
        this.startValue = startValue;
        this.endValue = startValue;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        // With composition start 0, duration 100 and startFrame 25, the result is 0.25.
        if (startProgress == Float.MIN_VALUE) {
            startProgress = (startFrame - composition.getStartFrame())
                    / composition.getDurationFrames();
        }
        return startProgress;
    }

    public float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                // Adds the segment's share of the composition to the start. endFrame 75 after
                // startFrame 25 over 100 frames gives 0.25 + 0.5 = 0.75. Because the result is
                // cached, changing endFrame after the first call has no effect.
                float durationFrames = endFrame - startFrame;
                double durationProgress = (double) durationFrames / composition.getDurationFrames();
                endProgress = (float) (getStartProgress() + durationProgress);
            }
        }
        return endProgress;
    }

    public float getStartValueFloat() {
        // The cast requires startValue to be a Float; a null or any other type throws on the first
        // call.
        if (startValueFloat == -3987645.8f) {
            //noinspection ConstantConditions
            startValueFloat = (Float) startValue;
        }
        return startValueFloat;
    }

    public float getEndValueFloat() {
        if (endValueFloat == -3987645.8f) {
            //noinspection ConstantConditions
            endValueFloat = (Float) endValue;
        }
        return endValueFloat;
    }

    public int getStartValueInt() {
        // Same lazy unboxing for Integer values; the cast fails for any other type.
        if (startValueInt == 784923401) {
            //noinspection ConstantConditions
            startValueInt = (Integer) startValue;
        }
        return startValueInt;
    }

    public int getEndValueInt() {
        if (endValueInt == 784923401) {
            //noinspection ConstantConditions
            endValueInt = (Integer) endValue;
        }
        return endValueInt;
    }

    public boolean isStatic() {
        // True only when none of the three interpolators is set.
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    public boolean containsFrame(float frame) {
        // Compares against progress fractions, not frame numbers. With bounds 0.25 and 0.75, 0.25
        // is inside and 0.75 is not.
        return frame >= getStartProgress() && frame < getEndProgress();
    }

    public Keyframe2 create(Object startValue, Object endValue) {
        // Builds a composition-less keyframe through the private constructor, ignoring this
        // instance's fields.
        return new Keyframe2(startValue, endValue);
    }

    @Override
    public String toString() {
        return "Keyframe{" +
                "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + interpolator +
                '}';
    }
}
