/*
 * Integer keyframe animation whose createAnimation returns a new IntegerKeyframeAnimation2 built
 * over this object's keyframes list.
 */
package unnamed;

import java.util.List;

public class IntegerKeyframeAnimation extends KeyframeAnimationBase<Integer, Integer> {

    public IntegerKeyframeAnimation(List<Keyframe2<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public KeyframeAnimation createAnimation() {
        return new IntegerKeyframeAnimation2(keyframes);
    }

}
