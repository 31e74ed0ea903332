/*
 * Binds the pay-password layout. Ten required child views, among them the GatInputView
 * pwdInputView and the GatAnimationButton btnConfirm, are held as public final fields next to a
 * private LinearLayout root. Callers either use inflate, which builds the tree and hands it on, or
 * call bind on a tree they already have. bind walks the ids in order and fails on the first one it
 * cannot find.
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
import com.fenlarex.jalvitro.gatui.views.input.GatInputView;
import com.fenlarex.R;

/**
 * Binding for the layout_pay_verify_pwd layout: the pay password page of the pay verification.
 */
public final class LayoutPayVerifyPwdBinding implements ViewBinding {
  /**
   * Returned by getRoot as LinearLayout, the type bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GatAnimationButton btnConfirm;

  @NonNull
  public final IconFontView ivClose;

  @NonNull
  public final GatInputView pwdInputView;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvLocalPrompt;

  @NonNull
  public final TextView tvServicePrompt;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeTip;

  /**
   * Private, so the non-null fields rest on bind's checks.
   */
  private LayoutPayVerifyPwdBinding(@NonNull LinearLayout rootView, @NonNull GatAnimationButton btnConfirm, @NonNull IconFontView ivClose, @NonNull GatInputView pwdInputView, @NonNull TextView tvBalance, @NonNull TextView tvFee, @NonNull TextView tvHelp, @NonNull TextView tvLocalPrompt, @NonNull TextView tvServicePrompt, @NonNull TextView tvTitle, @NonNull TextView tvTypeTip) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.pwdInputView = pwdInputView;
    this.tvBalance = tvBalance;
    this.tvFee = tvFee;
    this.tvHelp = tvHelp;
    this.tvLocalPrompt = tvLocalPrompt;
    this.tvServicePrompt = tvServicePrompt;
    this.tvTitle = tvTitle;
    this.tvTypeTip = tvTypeTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPayVerifyPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPayVerifyPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so root is always this layout's own top view; the optional
    // addView below then puts it into parent.
    View root = inflater.inflate(R.layout.layout_pay_verify_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPayVerifyPwdBinding bind(@NonNull View rootView) {
    int id;
    // There are ten lookups, from btnConfirm to tvTypeTip. For example, if pwdInputView is absent,
    // the block is left after the third lookup and the later ones are not tried.
    missingId: {
      id = R.id.btnConfirm;
      // findChildViewById checks the root's children and their descendants, never the root itself.
      GatAnimationButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ivClose;
      IconFontView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.pwdInputView;
      GatInputView pwdInputView = ViewBindings.findChildViewById(rootView, id);
      if (pwdInputView == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvFee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tvLocalPrompt;
      TextView tvLocalPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalPrompt == null) {
        break missingId;
      }

      id = R.id.tvServicePrompt;
      TextView tvServicePrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvServicePrompt == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTypeTip;
      TextView tvTypeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTip == null) {
        break missingId;
      }

      // Only reached when all ten lookups returned non-null.
      return new LayoutPayVerifyPwdBinding((LinearLayout) rootView, btnConfirm, ivClose, pwdInputView, tvBalance, tvFee, tvHelp, tvLocalPrompt, tvServicePrompt, tvTitle, tvTypeTip);
    }
    // id holds the failed lookup, so getResourceName yields its full name, ending in
    // id/pwdInputView, for example.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here reports a layout missing a required view, not a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
