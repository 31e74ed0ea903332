/*
 * Holds the fingerprint verify page's views: a nested binding for the included fingerprint area
 * and the switch text. bind first finds the included layout by id as a plain view and hands it to
 * that layout's own binding, then finds the switch. A missing id ends with a NullPointerException
 * naming it.
 */
package com.fenlarex.jalvitro.authentication.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenlarex.R;

/**
 * Binding of R.layout.fragment_fingerprint_verify: the fingerprint verify page: the fingerprint area and the switch to another verify type.
 */
public final class FragmentFingerprintVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutVerifyFingerprintBinding fingerprintLayout;

  @NonNull
  public final TextView switchVerifyType;

  private FragmentFingerprintVerifyBinding(@NonNull LinearLayout rootView, @NonNull LayoutVerifyFingerprintBinding fingerprintLayout, @NonNull TextView switchVerifyType) {
    this.rootView = rootView;
    this.fingerprintLayout = fingerprintLayout;
    this.switchVerifyType = switchVerifyType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFingerprintVerifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fingerprintLayout;
      // Looked up untyped because the nested binding decides the view's type;
      // LayoutVerifyFingerprintBinding.bind casts it to LinearLayout.
      View fingerprintLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintLayoutView == null) {
        break missingId;
      }
      // Built before switchVerifyType is checked, so a wrong-typed fingerprint view fails first
      // even when the switch is also missing.
      LayoutVerifyFingerprintBinding fingerprintLayout = LayoutVerifyFingerprintBinding.bind(fingerprintLayoutView);

      id = R.id.switchVerifyType;
      TextView switchVerifyType = ViewBindings.findChildViewById(rootView, id);
      if (switchVerifyType == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding any other root type throws a
      // ClassCastException.
      return new FragmentFingerprintVerifyBinding((LinearLayout) rootView, fingerprintLayout, switchVerifyType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
