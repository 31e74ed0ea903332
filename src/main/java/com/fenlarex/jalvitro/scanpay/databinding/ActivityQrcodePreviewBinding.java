/*
 * Wraps an inflated activity_qrcode_preview tree, whose root must be a RelativeLayout, and exposes
 * its single QR code image as ivQrcode. There is no inflate here: bind builds the binding from a
 * view the caller already has.
 */
package com.fenlarex.jalvitro.scanpay.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.jalvitro.scanpay.R;

/**
 * Binding of R.layout.activity_qrcode_preview: the pay code's QR code, enlarged.
 */
public final class ActivityQrcodePreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivQrcode;

  private ActivityQrcodePreviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivQrcode) {
    this.rootView = rootView;
    this.ivQrcode = ivQrcode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodePreviewBinding bind(@NonNull View rootView) {
    int id;
    // When ivQrcode is absent, the break reaches the throw with id still set to R.id.ivQrcode, and
    // the message carries that id's resource name.
    missingId: {
      id = R.id.ivQrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      return new ActivityQrcodePreviewBinding((RelativeLayout) rootView, ivQrcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
