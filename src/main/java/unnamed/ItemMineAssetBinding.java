/*
 * Wraps one asset row of the mine page. inflate builds the row from its layout, and bind looks up
 * its five child views. The resulting fields let callers fill the amount, name and expiring-soon
 * tag and reach the divider directly. Both inflate overloads end in bind, so any lookup failure
 * surfaces the same way.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;

/**
 * Binding of R.layout.item_mine_asset: one asset (its amount, name and expiring-soon tag) with the divider after it.
 */
public final class ItemMineAssetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout rlAssets;

  @NonNull
  public final TextView tvExpiringSoon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  private ItemMineAssetBinding(@NonNull LinearLayout rootView, @NonNull View divider, @NonNull RelativeLayout rlAssets, @NonNull TextView tvExpiringSoon, @NonNull TextView tvName, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.divider = divider;
    this.rlAssets = rlAssets;
    this.tvExpiringSoon = tvExpiringSoon;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineAssetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is built unattached and its root's layout_ attributes are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the parent generate the row's layout params.
    // Attaching is then done by hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_mine_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineAssetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before trying it, so on a break id names the first missing view in the
    // order divider, rlAssets, tvExpiringSoon, tvName, tvNumber. Views after the missing one are
    // not checked.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rlAssets;
      RelativeLayout rlAssets = ViewBindings.findChildViewById(rootView, id);
      if (rlAssets == null) {
        break missingId;
      }

      id = R.id.tvExpiringSoon;
      TextView tvExpiringSoon = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiringSoon == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      return new ItemMineAssetBinding((LinearLayout) rootView, divider, rlAssets, tvExpiringSoon, tvName, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
