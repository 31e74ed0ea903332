/*
 * Exposes the privacy policy item and the user agreement item of the policy list screen as typed
 * fields. inflate inflates R.layout.activity_give_policy_list against an optional parent and hands
 * the root to bind, which finds each item by id and builds the binding only when both exist.
 */
package com.fenlarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenlarex.R;
import com.fenlarex.jalvitro.gatui.views.item.GatItemView;

/**
 * Binding of R.layout.activity_give_policy_list: the privacy policy and user agreement entries.
 */
public final class ActivityGivePolicyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GatItemView itemPrivacyPolicy;

  @NonNull
  public final GatItemView itemUserAgreement;

  private ActivityGivePolicyListBinding(@NonNull LinearLayout rootView, @NonNull GatItemView itemPrivacyPolicy, @NonNull GatItemView itemUserAgreement) {
    this.rootView = rootView;
    this.itemPrivacyPolicy = itemPrivacyPolicy;
    this.itemUserAgreement = itemUserAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGivePolicyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGivePolicyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the parent's layout parameters apply to the
    // root; addView below attaches only when asked.
    View root = inflater.inflate(R.layout.activity_give_policy_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGivePolicyListBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one shared exit for every failed lookup: break skips the return and
    // falls through to the throw with id still set to the failing view.
    missingId: {
      id = R.id.itemPrivacyPolicy;
      GatItemView itemPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.itemUserAgreement;
      GatItemView itemUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (itemUserAgreement == null) {
        break missingId;
      }

      // Reached only when both items were found, so the @NonNull fields hold real views.
      return new ActivityGivePolicyListBinding((LinearLayout) rootView, itemPrivacyPolicy, itemUserAgreement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
