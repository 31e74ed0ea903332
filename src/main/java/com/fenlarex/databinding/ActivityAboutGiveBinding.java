/*
 * Wraps the about page layout in typed fields. inflate creates the view tree and hands it to bind.
 * bind looks up the version text and five item rows in a fixed order and either returns a binding
 * holding all of them or throws naming the first row it could not find.
 */
package com.fenlarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenlarex.R;
import com.fenlarex.jalvitro.gatui.views.item.GatItemView;

/**
 * Binding of R.layout.activity_about_give: the version line and the about-page entries (feedback, introduction, policy, customer service, update check).
 */
public final class ActivityAboutGiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final GatItemView itemFeedback;

  @NonNull
  public final GatItemView itemIntroduce;

  @NonNull
  public final GatItemView itemPolicy;

  @NonNull
  public final GatItemView itemCustomerService;

  @NonNull
  public final GatItemView itemCheckUpdate;

  private ActivityAboutGiveBinding(@NonNull LinearLayout rootView, @NonNull TextView tvVersion, @NonNull GatItemView itemFeedback, @NonNull GatItemView itemIntroduce, @NonNull GatItemView itemPolicy, @NonNull GatItemView itemCustomerService, @NonNull GatItemView itemCheckUpdate) {
    this.rootView = rootView;
    this.tvVersion = tvVersion;
    this.itemFeedback = itemFeedback;
    this.itemIntroduce = itemIntroduce;
    this.itemPolicy = itemPolicy;
    this.itemCustomerService = itemCustomerService;
    this.itemCheckUpdate = itemCheckUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutGiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutGiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent while
    // leaving attachment to the step below, which runs only when asked. attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_about_give, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutGiveBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first null, and id then still holds that view's
    // ID. So if tvVersion and itemFeedback exist but itemIntroduce does not, the error names
    // itemIntroduce.
    missingId: {
      id = R.id.tvVersion;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.itemFeedback;
      GatItemView itemFeedback = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedback == null) {
        break missingId;
      }

      id = R.id.itemIntroduce;
      GatItemView itemIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (itemIntroduce == null) {
        break missingId;
      }

      id = R.id.itemPolicy;
      GatItemView itemPolicy = ViewBindings.findChildViewById(rootView, id);
      if (itemPolicy == null) {
        break missingId;
      }

      id = R.id.itemCustomerService;
      GatItemView itemCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (itemCustomerService == null) {
        break missingId;
      }

      id = R.id.itemCheckUpdate;
      GatItemView itemCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckUpdate == null) {
        break missingId;
      }

      return new ActivityAboutGiveBinding((LinearLayout) rootView, tvVersion, itemFeedback, itemIntroduce, itemPolicy, itemCustomerService, itemCheckUpdate);
    }
    // getResourceName gives the full package:type/entry name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
