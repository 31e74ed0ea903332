/*
 * Wraps one card-package row. inflate creates it from its layout and passes it to bind, which
 * finds the title, balance and expiring-soon views so callers can fill them directly. A row whose
 * layout lacks any of the three views cannot be bound at all.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;

/**
 * Binding of R.layout.item_mine_card: one card-package entry (title, balance, expiring-soon tag).
 */
public final class ItemMineCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView expiringSoonView;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvTitle;

  private ItemMineCardBinding(@NonNull LinearLayout rootView, @NonNull TextView expiringSoonView, @NonNull TextView tvBalance, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.expiringSoonView = expiringSoonView;
    this.tvBalance = tvBalance;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false even when attachToParent is true, so parent only supplies layout
    // params here and the explicit addView does the attaching. Parent must then be non-null.
    View root = inflater.inflate(R.layout.item_mine_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, leaving id set to that view's id.
      id = R.id.expiringSoonView;
      TextView expiringSoonView = ViewBindings.findChildViewById(rootView, id);
      if (expiringSoonView == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemMineCardBinding((LinearLayout) rootView, expiringSoonView, tvBalance, tvTitle);
    }
    // This is reached only through a break. The resource name, in the form package:id/tvBalance,
    // makes the exception say which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
