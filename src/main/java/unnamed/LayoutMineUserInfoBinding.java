/*
 * View binding for the mine page's user info block: a ConstraintLayout root with two image views,
 * a linear footprint container and five text views. bind resolves all eight children by id, one
 * after another, keeping the last id tried so a missing view is reported by its resource name.
 * Each lookup is cast to its field's type on assignment. A view of another class under the same id
 * therefore fails with ClassCastException rather than the missing-view error.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;

/**
 * Binding of R.layout.layout_mine_user_info: avatar (with its birthday frame), name, company, the masking eye and the footprint entry.
 */
public final class LayoutMineUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarBox;

  /**
   * This container and the two footprint text views are each found by id anywhere below the root,
   * whatever their nesting.
   */
  @NonNull
  public final LinearLayout layoutFootprint;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvEye;

  @NonNull
  public final TextView tvFootprint;

  @NonNull
  public final TextView tvFootprintIcon;

  @NonNull
  public final TextView tvMineName;

  private LayoutMineUserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar, @NonNull ImageView ivAvatarBox, @NonNull LinearLayout layoutFootprint, @NonNull TextView tvCompany, @NonNull TextView tvEye, @NonNull TextView tvFootprint, @NonNull TextView tvFootprintIcon, @NonNull TextView tvMineName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivAvatarBox = ivAvatarBox;
    this.layoutFootprint = layoutFootprint;
    this.tvCompany = tvCompany;
    this.tvEye = tvEye;
    this.tvFootprint = tvFootprint;
    this.tvFootprintIcon = tvFootprintIcon;
    this.tvMineName = tvMineName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_mine_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineUserInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches the subtree of each child of the root but not the root itself,
      // so these ids must sit on descendants.
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatarBox;
      ImageView ivAvatarBox = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBox == null) {
        break missingId;
      }

      id = R.id.layoutFootprint;
      LinearLayout layoutFootprint = ViewBindings.findChildViewById(rootView, id);
      if (layoutFootprint == null) {
        break missingId;
      }

      id = R.id.tvCompany;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tvEye;
      TextView tvEye = ViewBindings.findChildViewById(rootView, id);
      if (tvEye == null) {
        break missingId;
      }

      id = R.id.tvFootprint;
      TextView tvFootprint = ViewBindings.findChildViewById(rootView, id);
      if (tvFootprint == null) {
        break missingId;
      }

      id = R.id.tvFootprintIcon;
      TextView tvFootprintIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvFootprintIcon == null) {
        break missingId;
      }

      id = R.id.tvMineName;
      TextView tvMineName = ViewBindings.findChildViewById(rootView, id);
      if (tvMineName == null) {
        break missingId;
      }

      // All eight lookups passed. The argument order must match the constructor's parameters:
      // several share the TextView type, so a swap would still compile and bind the wrong views.
      return new LayoutMineUserInfoBinding((ConstraintLayout) rootView, ivAvatar, ivAvatarBox, layoutFootprint, tvCompany, tvEye, tvFootprint, tvFootprintIcon, tvMineName);
    }
    // Reached only through break missingId, with id set to the view that was not found;
    // getResourceName turns it into a readable package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
