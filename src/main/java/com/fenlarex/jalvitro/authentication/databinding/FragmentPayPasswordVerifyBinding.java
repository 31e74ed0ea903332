/*
 * Holds the pay-password verify page's views as typed fields. bind looks up four required views
 * under the root, in the same order as the fields, and stops at the first missing one with a
 * NullPointerException naming its id. The root must be a LinearLayout, because bind casts it.
 * Callers read the fields directly once bind returns.
 */
package com.fenlarex.jalvitro.authentication.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenlarex.R;
import com.fenlarex.jalvitro.gatui.views.input.GatInputView;

/**
 * Binding of R.layout.fragment_pay_password_verify: the pay-password verify page: the password, submit and the switch to another verify type.
 */
public final class FragmentPayPasswordVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final GatInputView passwordInput;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView otherVerifyButton;

  private FragmentPayPasswordVerifyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutContainer, @NonNull GatInputView passwordInput, @NonNull Button submitButton, @NonNull TextView otherVerifyButton) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.passwordInput = passwordInput;
    this.submitButton = submitButton;
    this.otherVerifyButton = otherVerifyButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayPasswordVerifyBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup returns null and breaks, id is exactly the
    // one reported.
    int id;
    missingId: {
      id = R.id.layoutContainer;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      GatInputView passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.otherVerifyButton;
      TextView otherVerifyButton = ViewBindings.findChildViewById(rootView, id);
      if (otherVerifyButton == null) {
        break missingId;
      }

      // Reached only when all four views were found, so no field of the result is null.
      return new FragmentPayPasswordVerifyBinding((LinearLayout) rootView, layoutContainer, passwordInput, submitButton, otherVerifyButton);
    }
    // For example, if otherVerifyButton alone is absent, the three earlier lookups succeed and the
    // message names otherVerifyButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
