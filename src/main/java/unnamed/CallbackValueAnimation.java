package unnamed;

import androidx.annotation.Nullable;

import java.util.Collections;

/**
 * A keyframe animation whose value always comes from its value callback, evaluated with a fixed value.
 */
public class CallbackValueAnimation<K, A> extends dq<K, A> {
  public final Object constantValue;

  /**
   * Same as passing a null constant value.
   */
  public CallbackValueAnimation(dq3<A> valueCallback) {
    this(valueCallback, null);

  }

  public CallbackValueAnimation(dq3<A> valueCallback, @Nullable A constantValue) {
    super(Collections.emptyList());
    o(valueCallback);
    this.constantValue = constantValue;
  }

  /**
   * Only records the progress and notifies no listeners.
   */
  @Override
  public void n(float progress) {
    this.d = progress;
  }

  @Override public float c() {
    return 1f;
  }

  @SuppressWarnings("unchecked")
  @Override public A h() {
    // The same constant is passed as both start and end value.
    return (A) e
        .b(0f, 0f, constantValue, constantValue, f(), f(), f());
  }

  /**
   * The keyframe is ignored because there are none.
   */
  @Override public A i(q63 keyframe, float keyframeProgress) {
    return h();
  }

  @Override public void l() {
    if (e == null) {
      // No value callback set, so there is nothing to notify.
      return;
    }
    super.l();
  }
}
