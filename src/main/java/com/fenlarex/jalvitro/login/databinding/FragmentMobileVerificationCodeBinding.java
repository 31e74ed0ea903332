/*
 * Binds the mobile verification-code layout under a FrameLayout root. Its fields are an inner
 * LinearLayout, the mobile and code inputs, the send-code and login buttons, an SMS tip text and
 * the nested protocol binding. bind looks the seven ids up one by one and leaves the labelled
 * block with the current id at the first miss, so the thrown exception can name that view.
 */
package com.fenlarex.jalvitro.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenlarex.R;
import com.fenlarex.jalvitro.gatui.views.input.GatInputView;

/**
 * Binding of R.layout.fragment_mobile_verification_code.
 */
public final class FragmentMobileVerificationCodeBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, the layout's root element, which getRoot returns with that type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The ll view is a separate child found by id, distinct from the root.
   */
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final GatInputView tvLoginMobile;

  @NonNull
  public final GatInputView tvVerificationCode;

  @NonNull
  public final Button btnSendCode;

  @NonNull
  public final TextView tvSmsTip;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final LayoutLoginProtocolBinding protocol;

  private FragmentMobileVerificationCodeBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout ll, @NonNull GatInputView tvLoginMobile, @NonNull GatInputView tvVerificationCode, @NonNull Button btnSendCode, @NonNull TextView tvSmsTip, @NonNull Button btnLogin, @NonNull LayoutLoginProtocolBinding protocol) {
    this.rootView = rootView;
    this.ll = ll;
    this.tvLoginMobile = tvLoginMobile;
    this.tvVerificationCode = tvVerificationCode;
    this.btnSendCode = btnSendCode;
    this.tvSmsTip = tvSmsTip;
    this.btnLogin = btnLogin;
    this.protocol = protocol;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMobileVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMobileVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens on the next lines and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mobile_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMobileVerificationCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, and ll is checked first, so a layout missing both ll and
      // btn_login reports only ll.
      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.tv_login_mobile;
      GatInputView tvLoginMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginMobile == null) {
        break missingId;
      }

      id = R.id.tv_verification_code;
      GatInputView tvVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationCode == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      Button btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.tv_sms_tip;
      TextView tvSmsTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsTip == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.protocol;
      // The include is required like the other views, and its inner views are bound by
      // LayoutLoginProtocolBinding.bind.
      View protocolView = ViewBindings.findChildViewById(rootView, id);
      if (protocolView == null) {
        break missingId;
      }
      LayoutLoginProtocolBinding protocol = LayoutLoginProtocolBinding.bind(protocolView);

      // The root cast throws ClassCastException if bind is handed a view that is not a
      // FrameLayout.
      return new FragmentMobileVerificationCodeBinding((FrameLayout) rootView, ll, tvLoginMobile, tvVerificationCode, btnSendCode, tvSmsTip, btnLogin, protocol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is the type thrown for any missing view, with the id's full resource
    // name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
