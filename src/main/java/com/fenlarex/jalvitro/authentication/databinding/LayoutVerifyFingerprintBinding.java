package com.fenlarex.jalvitro.authentication.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.fenlarex.R;

/**
 * Binding of R.layout.layout_verify_fingerprint: the fingerprint icon with its tip, tapped as a whole to start the fingerprint prompt.
 */
public final class LayoutVerifyFingerprintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutVerifyFingerprintBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerifyFingerprintBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutVerifyFingerprintBinding((LinearLayout) rootView);
  }
}
