/*
 * Binds the modify-password layout: a GatInputView for the password and a complete Button under a
 * LinearLayout root. bind resolves the input first, then the button, and throws
 * NullPointerException naming whichever is absent first.
 */
package com.fenlarex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenlarex.R;
import com.fenlarex.jalvitro.gatui.views.input.GatInputView;

/**
 * Binding of R.layout.include_modify_password: the new-password page: the password and the complete button.
 */
public final class IncludeModifyPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GatInputView inputPassword;

  @NonNull
  public final Button btnComplete;

  private IncludeModifyPasswordBinding(@NonNull LinearLayout rootView, @NonNull GatInputView inputPassword, @NonNull Button btnComplete) {
    this.rootView = rootView;
    this.inputPassword = inputPassword;
    this.btnComplete = btnComplete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeModifyPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.inputPassword;
      // The found view is cast to the type of the variable it is assigned to. A view of another
      // class under this id therefore fails with ClassCastException, not with the missing-view
      // error.
      GatInputView inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.btnComplete;
      Button btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      return new IncludeModifyPasswordBinding((LinearLayout) rootView, inputPassword, btnComplete);
    }
    // Only the break path reaches here, so id always holds the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
