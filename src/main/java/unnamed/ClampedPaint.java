package unnamed;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

/**
 * Extend the Paint class, take over the setAlpha method, and set the transparency according to clamp
 */
public class ClampedPaint extends Paint {

  public ClampedPaint() {
  }

  public ClampedPaint(int flags) {
    super(flags);
  }

  public ClampedPaint(PorterDuff.Mode mode) {
    setXfermode(new PorterDuffXfermode(mode));
  }

  public ClampedPaint(int flags, PorterDuff.Mode mode) {
    super(flags);
    setXfermode(new PorterDuffXfermode(mode));
  }

  // Text locales are ignored.
  @Override
  public void setTextLocales(LocaleList locales) {
  }

  /**
   * Write the Android compatible method
   */
  @Override
  public void setAlpha(int alpha) {
    // Before Android R the alpha goes straight into the color's top byte, keeping its RGB; e.g.
    // 300 clamps to 255.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
      int color = getColor();
      alpha = MathUtils.clamp(alpha, 0, 255);
      setColor(alpha << 24 | color & 0x00FFFFFF);
    } else {
      // From R on, the platform setAlpha gets the same clamped value.
      super.setAlpha(MathUtils.clamp(alpha, 0, 255));
    }
  }

}
