/*
 * Binds the account-and-password login layout. inflate builds the view tree and hands it to bind,
 * which looks up each required child by id and returns a binding holding the two inputs, the login
 * button, three TextViews and the nested protocol binding. The ids are checked in a fixed order,
 * and bind stops at the first one that is absent, so a layout that drops a view fails at bind
 * time.
 */
package com.fenlarex.jalvitro.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenlarex.R;
import com.fenlarex.jalvitro.gatui.views.input.GatInputView;

/**
 * Binding of R.layout.fragment_login_method_account_pwd.
 */
public final class FragmentLoginMethodAccountPwdBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GatInputView loginAccountInput;

  @NonNull
  public final GatInputView loginPasswordInput;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView forgetPasswordText;

  @NonNull
  public final TextView mobileMethodText;

  @NonNull
  public final TextView workNoMethodText;

  /**
   * Binding of the included protocol layout, built in bind from the include's root view.
   */
  @NonNull
  public final LayoutLoginProtocolBinding loginPolicyCheck;

  private FragmentLoginMethodAccountPwdBinding(@NonNull LinearLayout rootView, @NonNull GatInputView loginAccountInput, @NonNull GatInputView loginPasswordInput, @NonNull Button loginButton, @NonNull TextView forgetPasswordText, @NonNull TextView mobileMethodText, @NonNull TextView workNoMethodText, @NonNull LayoutLoginProtocolBinding loginPolicyCheck) {
    this.rootView = rootView;
    this.loginAccountInput = loginAccountInput;
    this.loginPasswordInput = loginPasswordInput;
    this.loginButton = loginButton;
    this.forgetPasswordText = forgetPasswordText;
    this.mobileMethodText = mobileMethodText;
    this.workNoMethodText = workNoMethodText;
    this.loginPolicyCheck = loginPolicyCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginMethodAccountPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginMethodAccountPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so the parent only supplies layout params.
    // The view is then added by hand, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_login_method_account_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginMethodAccountPwdBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view it missed. For
    // example, if login_password_input is absent, bind never reaches login_button and the error
    // names login_password_input.
    missingId: {
      id = R.id.login_account_input;
      GatInputView loginAccountInput = ViewBindings.findChildViewById(rootView, id);
      if (loginAccountInput == null) {
        break missingId;
      }

      id = R.id.login_password_input;
      GatInputView loginPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordInput == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.forget_password_text;
      TextView forgetPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordText == null) {
        break missingId;
      }

      id = R.id.mobile_method_text;
      TextView mobileMethodText = ViewBindings.findChildViewById(rootView, id);
      if (mobileMethodText == null) {
        break missingId;
      }

      id = R.id.work_no_method_text;
      TextView workNoMethodText = ViewBindings.findChildViewById(rootView, id);
      if (workNoMethodText == null) {
        break missingId;
      }

      id = R.id.login_policy_check;
      View loginPolicyCheckView = ViewBindings.findChildViewById(rootView, id);
      if (loginPolicyCheckView == null) {
        break missingId;
      }
      // The include is found as a plain View first so its own binding can look up the protocol
      // layout's children inside it.
      LayoutLoginProtocolBinding loginPolicyCheck = LayoutLoginProtocolBinding.bind(loginPolicyCheckView);

      // The cast requires the bound root to be a LinearLayout, otherwise a ClassCastException is
      // thrown.
      return new FragmentLoginMethodAccountPwdBinding((LinearLayout) rootView, loginAccountInput, loginPasswordInput, loginButton, forgetPasswordText, mobileMethodText, workNoMethodText, loginPolicyCheck);
    }
    // getResourceName turns the missed id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
