/*
 * View-binding holder for a HorizontalScrollView root and a LinearLayout container from the same
 * layout; the private constructor sets both once, and getRoot returns the scroll view.
 */
package unnamed;

import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HorizontalScrollBinding implements ViewBinding {
  @NonNull
  public final HorizontalScrollView root;

  @NonNull
  public final LinearLayout container;

  private HorizontalScrollBinding(@NonNull HorizontalScrollView root,
      @NonNull LinearLayout container) {
    this.root = root;
    this.container = container;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return root;
  }
}
