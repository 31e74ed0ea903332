/*
 * Animates a PointF by driving two separate float keyframe animations, one per axis. setProgress
 * passes the same progress to both, stores their current values in point and notifies listeners.
 * getValue fills a reused result point, taking each axis from its ResultBox when one is set and
 * that axis has a current keyframe, otherwise from point. setXAnimation and setYAnimation swap the
 * ResultBox for an axis and move its callback to this object.
 */
package unnamed;

import android.graphics.PointF;

import java.util.Collections;

public class SplitDimensionAnimation extends KeyframeAnimation<PointF, PointF> {
    public final KeyframeAnimation xKeyframe;
    public final KeyframeAnimation yKeyframe;
    /**
     * point holds the raw axis values from the last setProgress. result is reused and returned, so
     * a caller keeping it sees it change on the next getValue.
     */
    public final PointF point = new PointF();
    public final PointF result = new PointF();

    public ResultBox xAnimation;
    public ResultBox yAnimation;

    public SplitDimensionAnimation(KeyframeAnimation<Float, Float> xKeyframe, KeyframeAnimation<Float, Float> yKeyframe) {
        // The own keyframe list is empty because values come from the two axis animations.
        super(Collections.<Keyframe2<PointF>>emptyList());
        this.xKeyframe = xKeyframe;
        this.yKeyframe = yKeyframe;
        // Syncs both axes to the starting progress so point is filled before the first getValue.
        setProgress(getProgress());
    }

    @Override
    public void setProgress(float progress) {
        xKeyframe.setProgress(progress);
        yKeyframe.setProgress(progress);
        // Both axis animations must yield Float; a null value throws when unboxed.
        point.set((Float) xKeyframe.getValue(), (Float) yKeyframe.getValue());

        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    @Override
    public PointF getValue() {
        // The overload below does not use its keyframe and progress arguments, so null and 0 are
        // enough.
        return getValue(null, 0);
    }

    @Override
    public PointF getValue(Keyframe2<PointF> keyframe, float keyframeProgress) {

        Float xValue = null;
        if (xAnimation != null) {
            Keyframe2<Float> xKeyframe = this.xKeyframe.getCurrentKeyframe();
            if (xKeyframe != null) {
                // A null endFrame is replaced by startFrame. The frames and values come from the
                // current x keyframe, and the progress values come from the x animation itself.
                xValue = (Float) xAnimation.evaluate(xKeyframe.startFrame,
                        xKeyframe.endFrame == null ? xKeyframe.startFrame : xKeyframe.endFrame,
                        xKeyframe.startValue,
                        xKeyframe.endValue,
                        this.xKeyframe.getStartProgress(),
                        this.xKeyframe.getEndProgress(),
                        this.xKeyframe.getProgress());
            }
        }
        Float yValue = null;
        if (yAnimation != null) {
            Keyframe2<Float> yKeyframe = this.yKeyframe.getCurrentKeyframe();
            if (yKeyframe != null) {
                yValue = (Float) yAnimation.evaluate(yKeyframe.startFrame,
                        yKeyframe.endFrame == null ? yKeyframe.startFrame : yKeyframe.endFrame,
                        yKeyframe.startValue,
                        yKeyframe.endValue,
                        this.yKeyframe.getStartProgress(),
                        this.yKeyframe.getEndProgress(),
                        this.yKeyframe.getProgress());
            }
        }

        // Each axis falls back to point separately. For example, with only xAnimation set and
        // active, result is (override x, point.y).
        if (xValue == null) {
            result.set(point.x, 0f);
        } else {
            result.set(xValue, 0f);
        }

        if (yValue == null) {
            result.set(result.x, point.y);
        } else {
            result.set(result.x, yValue);
        }

        return result;
    }

    /**
     * The old ResultBox's callback is cleared so it no longer refers to this object. Passing null
     * removes the x override.
     */
    public void setXAnimation(ResultBox animation) {
        if (xAnimation != null) {
            xAnimation.setCallback(null);
        }
        xAnimation = animation;
        if (xAnimation != null) {
            xAnimation.setCallback(this);
        }
    }

    /**
     * Same swap as setXAnimation, for the y axis.
     */
    public void setYAnimation(ResultBox animation) {
        if (yAnimation != null) {
            yAnimation.setCallback(null);
        }
        yAnimation = animation;
        if (yAnimation != null) {
            yAnimation.setCallback(this);
        }
    }
}
