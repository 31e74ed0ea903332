/*
 * Holds a linear root layout with its icon and title views; getRoot returns that layout.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearItemBinding implements ViewBinding {

  @NonNull public final LinearLayout rootLayout;

  @NonNull public final ImageView iconView;

  @NonNull public final TextView titleView;

  /**
   * Private, so only code inside this class can create an instance.
   */
  private LinearItemBinding(
      @NonNull LinearLayout rootLayout,
      @NonNull ImageView iconView,
      @NonNull TextView titleView) {
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
