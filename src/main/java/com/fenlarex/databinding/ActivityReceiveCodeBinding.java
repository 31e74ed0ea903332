/*
 * Gives the receive code screen typed access to its title bar, back image, transfer-records text,
 * avatar image, name text, code text and QR code image. The inflate overloads inflate
 * R.layout.activity_receive_code, optionally attach it to a parent, and pass it to bind. bind
 * looks each of the seven ids up in field order and builds the binding only when all are present,
 * otherwise throwing with the first missing name.
 */
package com.fenlarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenlarex.R;

/**
 * Binding of R.layout.activity_receive_code.
 */
public final class ActivityReceiveCodeBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value of getRoot; distinct from titleBar, which is a
   * RelativeLayout found below it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView transferRecordsButton;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView empCodeText;

  @NonNull
  public final ImageView qrCodeImage;

  private ActivityReceiveCodeBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout titleBar, @NonNull ImageView backButton, @NonNull TextView transferRecordsButton, @NonNull ImageView avatarImage, @NonNull TextView nameText, @NonNull TextView empCodeText, @NonNull ImageView qrCodeImage) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.backButton = backButton;
    this.transferRecordsButton = transferRecordsButton;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.empCodeText = empCodeText;
    this.qrCodeImage = qrCodeImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceiveCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiveCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching with attachToRoot true would make
    // inflate return the parent instead of the layout root, which bind could not use.
    View root = inflater.inflate(R.layout.activity_receive_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceiveCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id, looks it up, and leaves the block on null; with seven steps, a layout
    // missing avatarImage and qrCodeImage reports avatarImage, the fourth.
    missingId: {
      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.transferRecordsButton;
      TextView transferRecordsButton = ViewBindings.findChildViewById(rootView, id);
      if (transferRecordsButton == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.empCodeText;
      TextView empCodeText = ViewBindings.findChildViewById(rootView, id);
      if (empCodeText == null) {
        break missingId;
      }

      id = R.id.qrCodeImage;
      ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      // backButton, avatarImage and qrCodeImage share the ImageView type, so this call depends on
      // argument order, which the compiler cannot check.
      return new ActivityReceiveCodeBinding((LinearLayout) rootView, titleBar, backButton, transferRecordsButton, avatarImage, nameText, empCodeText, qrCodeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
