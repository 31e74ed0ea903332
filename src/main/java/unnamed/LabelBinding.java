/*
 * Holds a LinearLayout root and one TextView label as non-null fields; getRoot returns the root
 * layout.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView label;

  /**
   * The constructor is private, so callers outside the class cannot build one directly.
   */
  private LabelBinding(@NonNull LinearLayout rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
