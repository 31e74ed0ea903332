/*
 * Wraps a list of point keyframes and turns it into a point or path animation.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public class PathKeyframes implements AnimatableValue2<PointF, PointF> {
    public final List<Keyframe2<PointF>> keyframes;

    public PathKeyframes(List<Keyframe2<PointF>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public KeyframeAnimation createAnimation() {
        // Only the first keyframe decides the animation type, so the list must be non-empty.
        return keyframes.get(0).isStatic() ? new PointKeyframeAnimation2(keyframes) : new PathKeyframeAnimation2(keyframes);
    }

    @Override
    public List<Keyframe2<PointF>> getKeyframes() {
        return keyframes;
    }

    @Override
    public boolean isStatic() {
        // Several keyframes count as animated even if each is static.
        return keyframes.size() == 1 && keyframes.get(0).isStatic();
    }
}
