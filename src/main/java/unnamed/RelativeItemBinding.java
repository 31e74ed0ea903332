/*
 * Holds a relative root layout with its icon and title views; getRoot returns that layout.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RelativeItemBinding implements ViewBinding {

  @NonNull public final RelativeLayout rootLayout;

  @NonNull public final ImageView iconView;

  @NonNull public final TextView titleView;

  /**
   * Private, so only code inside this class can create an instance.
   */
  private RelativeItemBinding(
      @NonNull RelativeLayout rootLayout,
      @NonNull ImageView iconView,
      @NonNull TextView titleView) {
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }
}
