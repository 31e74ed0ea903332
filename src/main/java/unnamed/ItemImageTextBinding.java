/*
 * View-binding holder for a RelativeLayout row with an ImageView icon and a TextView title; the
 * private constructor sets the three views once, and getRoot returns the row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemImageTextBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private ItemImageTextBinding(@NonNull RelativeLayout root, @NonNull ImageView icon,
      @NonNull TextView title) {
    this.root = root;
    this.icon = icon;
    this.title = title;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return root;
  }

}
