/*
 * Computes the integer value of a keyframe animation at a given progress. An attached value
 * callback may override the result; otherwise the clamped progress and the keyframe's start and
 * end values go to ColorUtils2.interpolate.
 */
package unnamed;

import java.util.List;

public class IntegerKeyframeAnimation2 extends TypedKeyframeAnimation<Integer> {
    public IntegerKeyframeAnimation2(List<Keyframe2<Integer>> keyframes) {
        super(keyframes);
    }

    public int getCurrentValue() {
        return this.getValueAtProgress(this.getCurrentKeyframe(), this.getInterpolatedProgress());
    }

    public int getValueAtProgress(Keyframe2<Integer> keyframe, float keyframeProgress) {
        if (keyframe.startValue != null && keyframe.endValue != null) {
            ValueCallback2 valueCallback = this.valueCallback;
            // The callback is consulted only when it is set and the keyframe has an end frame, and
            // a null result falls through to the default.
            if (valueCallback != null) {
                Float endFrame = keyframe.endFrame;
                if (endFrame != null) {
                    Integer value = (Integer) valueCallback.evaluate(keyframe.startFrame, endFrame, (Integer) keyframe.startValue, (Integer) keyframe.endValue, keyframeProgress, this.getLinearProgress(), this.getProgress());
                    if (value != null) {
                        return value;
                    }
                }
            }

            // Progress outside the keyframe, such as 1.3 or -0.2, is pinned to 1.0 or 0.0.
            keyframeProgress = MathUtils.clamp(keyframeProgress, 0.0F, 1.0F);
            return ColorUtils2.interpolate(keyframeProgress, (Integer) keyframe.startValue, (Integer) keyframe.endValue);
        } else {
            throw new IllegalStateException("Missing values for keyframe.");
        }
    }

    @Override
    public Integer getValue(Keyframe2 keyframe2, float keyframeProgress) {
        return this.getValueAtProgress(keyframe2, keyframeProgress);
    }
}
