/*
 * View binding for the mine page's toolbar layout: a RelativeLayout root holding a container, two
 * text views and a plain background view. bind resolves the four children by id in declaration
 * order and throws a NullPointerException naming the first missing one. inflate inflates the
 * layout unattached, optionally adds it to the parent, and then binds it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;

/**
 * Binding of R.layout.layout_mine_toolbar: the mine page's top bar (its background layer, settings and customer-service icons).
 */
public final class LayoutMineToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A RelativeLayout inside the root, distinct from rootView; getRoot returns the outer one.
   */
  @NonNull
  public final RelativeLayout toolbarContainer;

  @NonNull
  public final TextView tvCustomerService;

  @NonNull
  public final TextView tvSetting;

  /**
   * Typed as plain View, so any view class works under this id, while the other children are cast
   * to their specific types.
   */
  @NonNull
  public final View viewToolbarBg;

  private LayoutMineToolbarBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout toolbarContainer, @NonNull TextView tvCustomerService, @NonNull TextView tvSetting, @NonNull View viewToolbarBg) {
    this.rootView = rootView;
    this.toolbarContainer = toolbarContainer;
    this.tvCustomerService = tvCustomerService;
    this.tvSetting = tvSetting;
    this.viewToolbarBg = viewToolbarBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent: the view is inflated unattached and without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_mine_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbarContainer;
      RelativeLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.tvCustomerService;
      TextView tvCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerService == null) {
        break missingId;
      }

      id = R.id.tvSetting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      // Looked up last, so when several ids are missing the error names an earlier one instead.
      id = R.id.viewToolbarBg;
      View viewToolbarBg = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbarBg == null) {
        break missingId;
      }

      // Callers that need the inner container use toolbarContainer, not getRoot.
      return new LayoutMineToolbarBinding((RelativeLayout) rootView, toolbarContainer, tvCustomerService, tvSetting, viewToolbarBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
