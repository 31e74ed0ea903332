/*
 * Binds a toolbar layout's views. bind looks up four required children of a RelativeLayout root by
 * resource ID and builds the binding, or throws when one is absent. getRoot returns the root.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;
import com.fenlarex.jalvitro.gatui.views.IconFontView;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final IconFontView customerServiceIcon;

  @NonNull
  public final IconFontView settingIcon;

  @NonNull
  public final RelativeLayout toolBar;

  @NonNull
  public final View backView;

  private ToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull IconFontView customerServiceIcon, @NonNull IconFontView settingIcon,
      @NonNull RelativeLayout toolBar, @NonNull View backView) {
    this.rootView = rootView;
    this.customerServiceIcon = customerServiceIcon;
    this.settingIcon = settingIcon;
    this.toolBar = toolBar;
    this.backView = backView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order, and the first null one breaks out of the labeled block with id
    // still set to that view's ID. The return below runs only when all four views are found.
    missingId: {
      id = R.id.ifvCustomerService;
      IconFontView customerServiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceIcon == null) {
        break missingId;
      }

      id = R.id.ifvSetting;
      IconFontView settingIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingIcon == null) {
        break missingId;
      }

      id = R.id.rvToolBar;
      RelativeLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.vToolsBack;
      View backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new ToolbarBinding((RelativeLayout) rootView, customerServiceIcon, settingIcon,
          toolBar, backView);
    }
    // For example, when ifvSetting is absent, id still holds R.id.ifvSetting, so its resource name
    // goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
