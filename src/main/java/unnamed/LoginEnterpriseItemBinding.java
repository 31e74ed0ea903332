/*
 * View binding for the login enterprise list row. inflate creates the row layout, and bind finds
 * the name text, status radio button and status text inside it. If any of these is missing, bind
 * throws a NullPointerException naming the first missing view. The root RelativeLayout also serves
 * as the container field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginEnterpriseItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RadioButton statusButton;

  @NonNull
  public final TextView statusText;

  private LoginEnterpriseItemBinding(@NonNull RelativeLayout root, @NonNull TextView nameText,
      @NonNull RelativeLayout container, @NonNull RadioButton statusButton,
      @NonNull TextView statusText) {
    this.root = root;
    this.nameText = nameText;
    this.container = container;
    this.statusButton = statusButton;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoginEnterpriseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then adding the view by hand keeps bind working on the row
    // itself; with attachToParent true, a null parent throws.
    View root = inflater.inflate(LoginResourceIds.Layouts.layout_login_choose_enterpise_adater_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginEnterpriseItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // naming the view that was not found.
    missingId: {
      id = LoginResourceIds.LoginIds.nameTv;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      RelativeLayout container = (RelativeLayout) rootView;

      id = LoginResourceIds.LoginIds.statusBtn;
      RadioButton statusButton = ViewBindings.findChildViewById(rootView, id);
      if (statusButton == null) {
        break missingId;
      }

      id = LoginResourceIds.LoginIds.statusTv;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new LoginEnterpriseItemBinding((RelativeLayout) rootView, nameText, container,
          statusButton, statusText);
    }
    // For example, if statusBtn is absent, id still holds that ID, and the message ends with that
    // resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
