/*
 * Binds the deal details layout. bind finds the trading side, amount and tag texts and the details
 * container by ID, in that order, and returns all four or throws for the first missing one.
 */
package com.fenlarex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenlarex.R;

/**
 * Binding of R.layout.activity_deal_details: trading side, amount and tag on top, then the key/value rows of one deal.
 */
public final class ActivityDealDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTradingSide;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final LinearLayout llDetails;

  private ActivityDealDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTradingSide, @NonNull TextView tvAmount, @NonNull TextView tvTag, @NonNull LinearLayout llDetails) {
    this.rootView = rootView;
    this.tvTradingSide = tvTradingSide;
    this.tvAmount = tvAmount;
    this.tvTag = tvTag;
    this.llDetails = llDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDealDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that comes back null leaves id at that view's ID and jumps to the throw. For
    // example, if tvTradingSide and tvAmount are found but tvTag is absent, the message names
    // tvTag.
    missingId: {
      id = R.id.tvTradingSide;
      TextView tvTradingSide = ViewBindings.findChildViewById(rootView, id);
      if (tvTradingSide == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.llDetails;
      LinearLayout llDetails = ViewBindings.findChildViewById(rootView, id);
      if (llDetails == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here.
      return new ActivityDealDetailsBinding((LinearLayout) rootView, tvTradingSide, tvAmount, tvTag, llDetails);
    }
    // The full resource name of the missing ID goes into the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
