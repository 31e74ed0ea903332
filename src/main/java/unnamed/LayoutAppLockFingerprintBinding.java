package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of R.layout.layout_app_lock_fingerprint: the fingerprint icon with its label, tapped as a
 * whole to start the fingerprint prompt.
 */
public final class LayoutAppLockFingerprintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutAppLockFingerprintBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppLockFingerprintBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutAppLockFingerprintBinding((LinearLayout) rootView);
  }
}
