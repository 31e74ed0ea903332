/*
 * Holds a root FrameLayout and one child FrameLayout as non-null fields for view-binding access;
 * getRoot returns the root.
 */
package unnamed;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameLayoutPairBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout first;

  /**
   * The constructor is private, so only code inside this class can create instances.
   */
  private FrameLayoutPairBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout first) {
    this.rootView = rootView;
    this.first = first;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
