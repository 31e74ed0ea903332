/*
 * Measures two-finger rotation on top of BaseGestureDetector's finger tracking, reporting the
 * angle turned since the previous event. RotateListener turns the base detector's generic begin,
 * gesture and end callbacks into rotate-specific callbacks that receive this detector type.
 */
package unnamed;

import android.content.Context;

public final class RotateGestureDetector extends BaseGestureDetector {

  public RotateGestureDetector(Context context, RotateGestureDetector.RotateListener listener) {
    super(context, listener);
  }

  public final float getRotationDegrees() {
    // Angle of the current finger vector minus that of the previous one; for a previous vector
    // (1,0) and a current vector (0,1) this is pi/2, or 90 degrees. The difference is not wrapped,
    // so the result may lie anywhere between -360 and 360.
    double radians = Math.atan2(getCurrFingerDiffY(), getCurrFingerDiffX())
        - Math.atan2(getPrevFingerDiffY(), getPrevFingerDiffX());
    return (float) (radians * 180 / Math.PI);
  }

  /**
   * The final overrides cast the detector, so these callbacks assume they are only ever invoked by
   * a RotateGestureDetector.
   */
  public abstract static class RotateListener implements OnGestureListener {

    /**
     * @see OnGestureListener#onGesture(BaseGestureDetector)
     */
    public abstract boolean onRotate(RotateGestureDetector detector);

    /**
     * @see OnGestureListener#onGestureBegin(BaseGestureDetector)
     */
    public abstract boolean onRotateBegin(RotateGestureDetector detector);

    /**
     * @see OnGestureListener#onGestureEnd(BaseGestureDetector)
     */
    public abstract void onRotateEnd(RotateGestureDetector detector);

    @Override
    public final boolean onGesture(BaseGestureDetector detector) {
      return onRotate((RotateGestureDetector) detector);
    }

    @Override
    public final boolean onGestureBegin(BaseGestureDetector detector) {
      return onRotateBegin((RotateGestureDetector) detector);
    }

    @Override
    public final void onGestureEnd(BaseGestureDetector detector) {
      onRotateEnd((RotateGestureDetector) detector);
    }
  }
}
