/*
 * Holds three views of a container layout: a LinearLayout root, a FrameLayout and a content
 * LinearLayout, set once by the private constructor.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout llContent;

  @SuppressWarnings("UnnecessaryDefault")
  private ContainerBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull LinearLayout llContent) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.llContent = llContent;
  }

  /**
   * Returns the LinearLayout root, narrowing the View return type of ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
