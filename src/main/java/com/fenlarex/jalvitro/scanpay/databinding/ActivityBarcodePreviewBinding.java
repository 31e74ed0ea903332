/*
 * Wraps an already inflated activity_barcode_preview view tree, whose root must be a
 * RelativeLayout, and exposes its bar code image and number text as fields. bind is the only way
 * to build one, because the constructor is private. It looks each view up by id and throws if one
 * is missing, so a built binding never holds a null view.
 */
package com.fenlarex.jalvitro.scanpay.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.jalvitro.scanpay.R;

/**
 * Binding of R.layout.activity_barcode_preview: the pay code's bar code, enlarged, with its number.
 */
public final class ActivityBarcodePreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBarcode;

  @NonNull
  public final TextView tvBarcodeNumber;

  private ActivityBarcodePreviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBarcode, @NonNull TextView tvBarcodeNumber) {
    this.rootView = rootView;
    this.ivBarcode = ivBarcode;
    this.tvBarcodeNumber = tvBarcodeNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBarcodePreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first missing view. For
    // example, with ivBarcode found and tvBarcodeNumber absent, the message names tvBarcodeNumber.
    missingId: {
      id = R.id.ivBarcode;
      ImageView ivBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ivBarcode == null) {
        break missingId;
      }

      id = R.id.tvBarcodeNumber;
      TextView tvBarcodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBarcodeNumber == null) {
        break missingId;
      }

      return new ActivityBarcodePreviewBinding((RelativeLayout) rootView, ivBarcode, tvBarcodeNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
