/*
 * Binds the work-number login layout. Its fields cover the domain, work number and password
 * inputs, the login button, the forgot-password, phone-login and account-login texts, and the
 * nested protocol binding. inflate creates the tree detached and hands it to bind, which resolves
 * the eight ids in declaration order and throws on the first one it cannot find, so every public
 * field is non-null once a binding exists.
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
 * Binding of R.layout.fragment_login_method_work_no_pwd.
 */
public final class FragmentLoginMethodWorkNoPwdBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root through getRoot, which returns this LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GatInputView domainInput;

  @NonNull
  public final GatInputView workNoInput;

  @NonNull
  public final GatInputView passwordInput;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView forgetPasswordButton;

  @NonNull
  public final TextView phoneLoginButton;

  @NonNull
  public final TextView accountLoginButton;

  /**
   * Wraps the protocol include, whose views belong to LayoutLoginProtocolBinding rather than to
   * this class.
   */
  @NonNull
  public final LayoutLoginProtocolBinding protocolLayout;

  private FragmentLoginMethodWorkNoPwdBinding(@NonNull LinearLayout rootView, @NonNull GatInputView domainInput, @NonNull GatInputView workNoInput, @NonNull GatInputView passwordInput, @NonNull Button loginButton, @NonNull TextView forgetPasswordButton, @NonNull TextView phoneLoginButton, @NonNull TextView accountLoginButton, @NonNull LayoutLoginProtocolBinding protocolLayout) {
    this.rootView = rootView;
    this.domainInput = domainInput;
    this.workNoInput = workNoInput;
    this.passwordInput = passwordInput;
    this.loginButton = loginButton;
    this.forgetPasswordButton = forgetPasswordButton;
    this.phoneLoginButton = phoneLoginButton;
    this.accountLoginButton = accountLoginButton;
    this.protocolLayout = protocolLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginMethodWorkNoPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned view carries no parent layout params and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginMethodWorkNoPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login_method_work_no_pwd, parent, false);
    // Adding the view here, rather than inflating with attachToRoot true, keeps the return value
    // the new root instead of the parent. The parent must be non-null in this case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginMethodWorkNoPwdBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches the root's descendants, not the root itself, so each id must name
    // a view inside the layout.
    missingId: {
      id = R.id.domain_input;
      GatInputView domainInput = ViewBindings.findChildViewById(rootView, id);
      if (domainInput == null) {
        break missingId;
      }

      id = R.id.work_no_input;
      GatInputView workNoInput = ViewBindings.findChildViewById(rootView, id);
      if (workNoInput == null) {
        break missingId;
      }

      id = R.id.password_input;
      GatInputView passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.forget_password_button;
      TextView forgetPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordButton == null) {
        break missingId;
      }

      id = R.id.phone_login_button;
      TextView phoneLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (phoneLoginButton == null) {
        break missingId;
      }

      id = R.id.account_login_button;
      TextView accountLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (accountLoginButton == null) {
        break missingId;
      }

      // If the first seven ids resolve but protocol_layout does not, id still holds
      // R.id.protocol_layout when the block is left, so the exception names it.
      id = R.id.protocol_layout;
      View protocolLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (protocolLayoutView == null) {
        break missingId;
      }
      LayoutLoginProtocolBinding protocolLayout = LayoutLoginProtocolBinding.bind(protocolLayoutView);

      // Because of the LinearLayout cast, bind must be given the layout's own root and not some
      // other container.
      return new FragmentLoginMethodWorkNoPwdBinding((LinearLayout) rootView, domainInput, workNoInput, passwordInput, loginButton, forgetPasswordButton, phoneLoginButton, accountLoginButton, protocolLayout);
    }
    // This line is reached only through a break, so id is the first required view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
