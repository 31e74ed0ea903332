/*
 * Gives typed access to the eleven required views of the SMS-code pay layout, including the
 * GatNumberPinView gnpMsg, beneath a LinearLayout root. Both inflate overloads funnel into bind.
 * bind searches for every id in declaration order and either constructs the binding or throws
 * NullPointerException for the first id that is absent.
 */
package com.fenlarex.jalvitro.pay.verify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.jalvitro.gatui.views.IconFontView;
import com.fenlarex.jalvitro.gatui.views.button.GatAnimationButton;
import com.fenlarex.jalvitro.gatui.views.input.GatNumberPinView;
import com.fenlarex.R;

/**
 * Binding for the layout_pay_verify_msg layout: the SMS code page of the pay verification.
 */
public final class LayoutPayVerifyMsgBinding implements ViewBinding {
  /**
   * Private field behind getRoot; the public fields cover only the named child views.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontView btnCancel;

  @NonNull
  public final GatAnimationButton btnOk;

  @NonNull
  public final GatNumberPinView gnpMsg;

  @NonNull
  public final LinearLayout layoutPrompt;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCannotReceivePhoneMsg;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvLocalPrompt;

  @NonNull
  public final TextView tvMsgPrompt;

  @NonNull
  public final TextView tvServicePrompt;

  /**
   * Reachable only from bind, which has already checked each argument against null.
   */
  private LayoutPayVerifyMsgBinding(@NonNull LinearLayout rootView, @NonNull IconFontView btnCancel, @NonNull GatAnimationButton btnOk, @NonNull GatNumberPinView gnpMsg, @NonNull LinearLayout layoutPrompt, @NonNull TextView title, @NonNull TextView tvBalance, @NonNull TextView tvCannotReceivePhoneMsg, @NonNull TextView tvFee, @NonNull TextView tvLocalPrompt, @NonNull TextView tvMsgPrompt, @NonNull TextView tvServicePrompt) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.gnpMsg = gnpMsg;
    this.layoutPrompt = layoutPrompt;
    this.title = title;
    this.tvBalance = tvBalance;
    this.tvCannotReceivePhoneMsg = tvCannotReceivePhoneMsg;
    this.tvFee = tvFee;
    this.tvLocalPrompt = tvLocalPrompt;
    this.tvMsgPrompt = tvMsgPrompt;
    this.tvServicePrompt = tvServicePrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPayVerifyMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers that place the root themselves: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPayVerifyMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters suited to it, yet attach stays false
    // so the returned view is this layout's root and not the parent.
    View root = inflater.inflate(R.layout.layout_pay_verify_msg, parent, false);
    // attachToParent true needs a non-null parent; the root is added as its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPayVerifyMsgBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump past the constructor to the shared error
    // path, with id still naming the view that was missing.
    missingId: {
      id = R.id.btnCancel;
      IconFontView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      GatAnimationButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.gnpMsg;
      // Looked up below the root's children like the others. It is typed as GatNumberPinView, so a
      // view of another type with this id fails at this assignment.
      GatNumberPinView gnpMsg = ViewBindings.findChildViewById(rootView, id);
      if (gnpMsg == null) {
        break missingId;
      }

      id = R.id.layoutPrompt;
      LinearLayout layoutPrompt = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrompt == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvCannotReceivePhoneMsg;
      TextView tvCannotReceivePhoneMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvCannotReceivePhoneMsg == null) {
        break missingId;
      }

      id = R.id.tvFee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tvLocalPrompt;
      TextView tvLocalPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalPrompt == null) {
        break missingId;
      }

      id = R.id.tvMsgPrompt;
      TextView tvMsgPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgPrompt == null) {
        break missingId;
      }

      id = R.id.tvServicePrompt;
      TextView tvServicePrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvServicePrompt == null) {
        break missingId;
      }

      // Argument order matches the private constructor. The root is cast to LinearLayout here, so
      // another root type throws ClassCastException.
      return new LayoutPayVerifyMsgBinding((LinearLayout) rootView, btnCancel, btnOk, gnpMsg, layoutPrompt, title, tvBalance, tvCannotReceivePhoneMsg, tvFee, tvLocalPrompt, tvMsgPrompt, tvServicePrompt);
    }
    // Turns the numeric id into its resource name, such as one ending in id/tvMsgPrompt, for a
    // readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
