/*
 * Provides the limit exchange screen's input, its all-exchange text and the exchange text as typed
 * fields, built by bind from an inflated view. Each id is resolved in turn and a missing one stops
 * binding with an exception naming it.
 */
package com.fenlarex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenlarex.R;
import com.fenlarex.jalvitro.gatui.views.input.GatInputView;

/**
 * Binding of R.layout.activity_limit_exchange_point: the limit input with its all-exchange link and the exchange button.
 */
public final class ActivityLimitExchangePointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GatInputView limitInput;

  /**
   * Declared as TextView, so the view behind this id must be a TextView or subclass; the generic
   * lookup returns it unchecked and a mismatch surfaces as ClassCastException at assignment.
   */
  @NonNull
  public final TextView allExchangeButton;

  @NonNull
  public final TextView exchangeButton;

  private ActivityLimitExchangePointBinding(@NonNull LinearLayout rootView, @NonNull GatInputView limitInput, @NonNull TextView allExchangeButton, @NonNull TextView exchangeButton) {
    this.rootView = rootView;
    this.limitInput = limitInput;
    this.allExchangeButton = allExchangeButton;
    this.exchangeButton = exchangeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLimitExchangePointBinding bind(@NonNull View rootView) {
    int id;
    // Order is limitInput, allExchangeButton, exchangeButton; the first null ends the block.
    missingId: {
      id = R.id.limitInput;
      GatInputView limitInput = ViewBindings.findChildViewById(rootView, id);
      if (limitInput == null) {
        break missingId;
      }

      id = R.id.allExchangeButton;
      TextView allExchangeButton = ViewBindings.findChildViewById(rootView, id);
      if (allExchangeButton == null) {
        break missingId;
      }

      id = R.id.exchangeButton;
      TextView exchangeButton = ViewBindings.findChildViewById(rootView, id);
      if (exchangeButton == null) {
        break missingId;
      }

      // Constructed only after all three lookups succeeded.
      return new ActivityLimitExchangePointBinding((LinearLayout) rootView, limitInput, allExchangeButton, exchangeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
