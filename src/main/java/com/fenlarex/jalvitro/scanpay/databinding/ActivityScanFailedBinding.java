/*
 * Inflates or wraps the activity_scan_failed tree, whose root must be a LinearLayout, and exposes
 * three TextViews: the tip, the message and the action button. Both inflate overloads go through
 * bind. bind looks the views up in order and throws on the first one missing, so each field is
 * non-null once the binding is built.
 */
package com.fenlarex.jalvitro.scanpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.jalvitro.scanpay.R;

/**
 * Binding of R.layout.activity_scan_failed: the failure tip, the server's message and the back button.
 */
public final class ActivityScanFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView actionButton;

  private ActivityScanFailedBinding(@NonNull LinearLayout rootView, @NonNull TextView tipText, @NonNull TextView messageText, @NonNull TextView actionButton) {
    this.rootView = rootView;
    this.tipText = tipText;
    this.messageText = messageText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the returned view, so bind can search under it. The
    // parent only supplies layout params until the explicit addView.
    View root = inflater.inflate(R.layout.activity_scan_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanFailedBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order tipText, messageText, actionButton, and each one assigns id first.
    // So if only actionButton is missing, the exception names actionButton.
    missingId: {
      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException rather than with the missing-view message.
      return new ActivityScanFailedBinding((LinearLayout) rootView, tipText, messageText, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
