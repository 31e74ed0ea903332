/*
 * Binds the scan-login confirm layout: a LinearLayout root with its EmptyLayout, accept Button and
 * cancel TextView. Only bind is offered, so the view tree must already exist. bind looks up the
 * three ids in order and throws naming the first missing one.
 */
package com.fenlarex.jalvitro.scanlogin.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenlarex.R;
import com.fenlarex.jalvitro.gatui.views.EmptyLayout;

/**
 * Binding of R.layout.activity_confirm_login: the scan-login confirm page: the state layout around the confirm and cancel buttons.
 */
public final class ActivityConfirmLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final TextView cancelText;

  private ActivityConfirmLoginBinding(@NonNull LinearLayout rootView, @NonNull EmptyLayout emptyLayout, @NonNull Button acceptButton, @NonNull TextView cancelText) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.acceptButton = acceptButton;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmLoginBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is emptyLayout, acceptButton, cancelText. A missing acceptButton leaves id on
    // it and skips cancelText.
    missingId: {
      id = R.id.emptyLayout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.acceptButton;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.cancelText;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ActivityConfirmLoginBinding((LinearLayout) rootView, emptyLayout, acceptButton, cancelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
