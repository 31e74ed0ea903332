/*
 * Holds typed references to the seven required views of the password-free pay layout beneath its
 * LinearLayout root. inflate creates the layout and passes it to bind. bind finds each view by id
 * below the root and builds the binding, or throws naming the first id that is missing.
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
import com.fenlarex.R;

/**
 * Binding for the layout_pay_pwd_free layout: the password-free page of the pay verification.
 */
public final class LayoutPayPwdFreeBinding implements ViewBinding {
  /**
   * Reached only through getRoot, typed as LinearLayout because bind casts the root to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontView btnCancel;

  @NonNull
  public final GatAnimationButton btnOk;

  @NonNull
  public final LinearLayout layoutPrompt;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvServicePrompt;

  /**
   * Private: every instance comes from bind, so all fields are non-null.
   */
  private LayoutPayPwdFreeBinding(@NonNull LinearLayout rootView, @NonNull IconFontView btnCancel, @NonNull GatAnimationButton btnOk, @NonNull LinearLayout layoutPrompt, @NonNull TextView title, @NonNull TextView tvBalance, @NonNull TextView tvFee, @NonNull TextView tvServicePrompt) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.layoutPrompt = layoutPrompt;
    this.title = title;
    this.tvBalance = tvBalance;
    this.tvFee = tvFee;
    this.tvServicePrompt = tvServicePrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPayPwdFreeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached and the root's layout_ attributes are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPayPwdFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so inflate returns the layout root itself. With a parent given,
    // layout parameters for that parent are still built before the optional addView.
    View root = inflater.inflate(R.layout.layout_pay_pwd_free, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPayPwdFreeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out leaves id on the first view not found.
    // btnCancel is tried first and tvServicePrompt last.
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById searches only below the root's children, so a root carrying this id does
      // not satisfy the lookup.
      IconFontView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      GatAnimationButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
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

      id = R.id.tvFee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tvServicePrompt;
      TextView tvServicePrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvServicePrompt == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, even when all
      // views were found.
      return new LayoutPayPwdFreeBinding((LinearLayout) rootView, btnCancel, btnOk, layoutPrompt, title, tvBalance, tvFee, tvServicePrompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:id/name form, ending in id/tvFee when that view is
    // absent, for example.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
