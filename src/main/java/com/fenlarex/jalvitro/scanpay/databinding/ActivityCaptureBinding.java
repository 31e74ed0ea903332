/*
 * Inflates or wraps the activity_capture view tree and exposes the ZBarView scanner, the back
 * button image and the torch image as fields. Both inflate overloads end in bind. bind finds the
 * three views by id in that order, casts the root to RelativeLayout, and throws
 * NullPointerException naming the first id it cannot find.
 */
package com.fenlarex.jalvitro.scanpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.qrcode.zbar.ZBarView;
import com.fenlarex.jalvitro.scanpay.R;

/**
 * Binding of R.layout.activity_capture: the full-screen scanner with its back button and torch switch.
 */
public final class ActivityCaptureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ZBarView qrCodeView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView flashlightImage;

  private ActivityCaptureBinding(@NonNull RelativeLayout rootView, @NonNull ZBarView qrCodeView, @NonNull ImageView backButton, @NonNull ImageView flashlightImage) {
    this.rootView = rootView;
    this.qrCodeView = qrCodeView;
    this.backButton = backButton;
    this.flashlightImage = flashlightImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes have no container to apply to, so they
    // are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which is what bind has to
    // search under. The parent is still passed so the root gets layout params from it, and the
    // root is added by hand below only when asked.
    View root = inflater.inflate(R.layout.activity_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptureBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it holds the missing view's id.
    // getResourceName turns that id into a readable name for the message.
    missingId: {
      id = R.id.qrCodeView;
      ZBarView qrCodeView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeView == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.flashlightImage;
      ImageView flashlightImage = ViewBindings.findChildViewById(rootView, id);
      if (flashlightImage == null) {
        break missingId;
      }

      return new ActivityCaptureBinding((RelativeLayout) rootView, qrCodeView, backButton, flashlightImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
