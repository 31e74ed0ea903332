/*
 * Binds the auto-deduction detail layout. bind looks up eight required views one after another:
 * the app row with its icon and name, three item rows, and the agreement and close texts. It
 * either returns a binding holding all of them or throws naming the first one missing.
 */
package com.fenlarex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenlarex.R;
import com.fenlarex.jalvitro.gatui.views.item.GatItemView;

/**
 * Binding of R.layout.activity_deduction_detail: the app with auto deduction on, its items, the agreement link and the close button.
 */
public final class ActivityDeductionDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlAutoDeductionApp;

  @NonNull
  public final ImageView appIconView;

  @NonNull
  public final TextView appNameView;

  @NonNull
  public final GatItemView startTimeItem;

  @NonNull
  public final GatItemView serviceContentItem;

  @NonNull
  public final GatItemView assetItem;

  @NonNull
  public final TextView agreementView;

  @NonNull
  public final TextView closeServiceView;

  /**
   * The fields are final and set only here, so a binding never changes which views it points to.
   */
  private ActivityDeductionDetailBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlAutoDeductionApp, @NonNull ImageView appIconView, @NonNull TextView appNameView, @NonNull GatItemView startTimeItem, @NonNull GatItemView serviceContentItem, @NonNull GatItemView assetItem, @NonNull TextView agreementView, @NonNull TextView closeServiceView) {
    this.rootView = rootView;
    this.rlAutoDeductionApp = rlAutoDeductionApp;
    this.appIconView = appIconView;
    this.appNameView = appNameView;
    this.startTimeItem = startTimeItem;
    this.serviceContentItem = serviceContentItem;
    this.assetItem = assetItem;
    this.agreementView = agreementView;
    this.closeServiceView = closeServiceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeductionDetailBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups share one labeled block. The first null breaks out with id at that view's
    // ID, so the remaining views are not searched and only one missing view is reported.
    missingId: {
      id = R.id.rlAutoDeductionApp;
      // findChildViewById searches below the root, so an ID placed on the root view itself would
      // not be found.
      RelativeLayout rlAutoDeductionApp = ViewBindings.findChildViewById(rootView, id);
      if (rlAutoDeductionApp == null) {
        break missingId;
      }

      id = R.id.appIconView;
      ImageView appIconView = ViewBindings.findChildViewById(rootView, id);
      if (appIconView == null) {
        break missingId;
      }

      id = R.id.appNameView;
      TextView appNameView = ViewBindings.findChildViewById(rootView, id);
      if (appNameView == null) {
        break missingId;
      }

      id = R.id.startTimeItem;
      GatItemView startTimeItem = ViewBindings.findChildViewById(rootView, id);
      if (startTimeItem == null) {
        break missingId;
      }

      id = R.id.serviceContentItem;
      GatItemView serviceContentItem = ViewBindings.findChildViewById(rootView, id);
      if (serviceContentItem == null) {
        break missingId;
      }

      // For example, with every view up to serviceContentItem present and assetItem absent, id is
      // R.id.assetItem when the throw runs.
      id = R.id.assetItem;
      GatItemView assetItem = ViewBindings.findChildViewById(rootView, id);
      if (assetItem == null) {
        break missingId;
      }

      id = R.id.agreementView;
      TextView agreementView = ViewBindings.findChildViewById(rootView, id);
      if (agreementView == null) {
        break missingId;
      }

      id = R.id.closeServiceView;
      TextView closeServiceView = ViewBindings.findChildViewById(rootView, id);
      if (closeServiceView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root is cast to LinearLayout, and a
      // different root type would fail here.
      return new ActivityDeductionDetailBinding((LinearLayout) rootView, rlAutoDeductionApp, appIconView, appNameView, startTimeItem, serviceContentItem, assetItem, agreementView, closeServiceView);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
