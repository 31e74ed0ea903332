/*
 * Binds five text views of an asset-deal layout that is already inflated and has a LinearLayout
 * root. There is no inflate method, so callers inflate the layout themselves and pass its root to
 * bind. bind looks up each text view by id in a fixed order and builds the binding only when all
 * five are found.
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
 * Binding of R.layout.activity_third_asset_detail: amount, tag, detail type, deal time and details of one third-party asset deal.
 */
public final class ActivityThirdAssetDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvDetailType;

  @NonNull
  public final TextView tvDealTime;

  @NonNull
  public final TextView tvDetails;

  private ActivityThirdAssetDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAmount, @NonNull TextView tvTag, @NonNull TextView tvDetailType, @NonNull TextView tvDealTime, @NonNull TextView tvDetails) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvTag = tvTag;
    this.tvDetailType = tvDetailType;
    this.tvDealTime = tvDealTime;
    this.tvDetails = tvDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThirdAssetDetailBinding bind(@NonNull View rootView) {
    // id holds the id of the latest lookup, so a failed lookup is the one named in the message.
    // For example, a missing tvTag gives a message ending in id/tvTag, and the three views after
    // it are never searched.
    int id;
    missingId: {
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

      id = R.id.tvDetailType;
      TextView tvDetailType = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailType == null) {
        break missingId;
      }

      id = R.id.tvDealTime;
      TextView tvDealTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDealTime == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new ActivityThirdAssetDetailBinding((LinearLayout) rootView, tvAmount, tvTag, tvDetailType, tvDealTime, tvDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
