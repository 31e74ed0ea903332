/*
 * Binding for a FrameLayout root with one child FrameLayout; getRoot returns the root, and the
 * private constructor means instances are built only inside this class.
 */
package unnamed;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DualFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container1;

  private DualFrameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container1) {
    this.rootView = rootView;
    this.container1 = container1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
