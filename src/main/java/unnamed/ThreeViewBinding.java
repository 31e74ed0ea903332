package unnamed;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a LinearLayout root with a FrameLayout and a nested LinearLayout as typed non-null fields;
 * getRoot returns the root.
 */
public final class ThreeViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout llContent;

  /**
   * The constructor is private, so instances come only from within this class, and each view must
   * be non-null.
   */
  private ThreeViewBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frame,
      @NonNull LinearLayout llContent) {
    this.rootView = rootView;
    this.frame = frame;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
