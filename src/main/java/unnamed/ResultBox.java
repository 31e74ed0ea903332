/*
 * Supplies a value to Lottie's keyframe animation on each evaluation. evaluate packs the frame
 * parameters into one reused LottieFrameInfo and passes it to compute, which by default returns
 * the stored value. Subclasses override compute to derive a result from the frame info.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.LottieFrameInfo;

public class ResultBox<T> {

    /**
     * 每次求值时复用的输入
     */
    public final LottieFrameInfo<T> helper;

    /**
     * 关联的动画
     */
    public BaseKeyframeAnimation<?, ?> callback;

    /**
     * 返回值
     */
    @Nullable
    public T value;

    /**
     * 默认值null
     */
    public ResultBox() {
        this.helper = new LottieFrameInfo<>();
        this.value = null;
    }

    /**
     * 给个初始值
     */
    public ResultBox(@Nullable T value) {
        this.helper = new LottieFrameInfo<>();
        this.value = value;
    }

    /**
     * 默认返回值
     */
    public T compute(LottieFrameInfo<T> input) {
        return this.value;
    }

    /**
     * 填充输入后求值
     */
    public final T evaluate(float startTime, float endTime, T startValue, T endValue, float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
        // The same helper is refilled on every call, so an override of compute must copy anything
        // it needs to keep, because the next evaluation overwrites it.
        return compute(this.helper.set(
            startTime, endTime, startValue, endValue, linearKeyframeProgress, interpolatedKeyframeProgress, overallProgress));
    }

    public final void setCallback(BaseKeyframeAnimation<?, ?> callback) {
        this.callback = callback;
    }
}
