/*
 * Gathers seven views of the multi-asset area screen: a payment prompt layout, a go-setting text
 * view, a status layout, a content layout, a tab layout, a content frame and a view pager. Only
 * bind creates it, working on a tree inflated elsewhere; it resolves each id in the order the
 * fields are declared and throws on the first miss.
 */
package com.fenlarex.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.fenlarex.R;
import com.fenlarex.jalvitro.gatui.views.EmptyLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of R.layout.activity_home_multi_asset_area: the payment-method prompt, then the zones' tabs and pages inside the status layout.
 */
public final class ActivityHomeMultiAssetAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout paymentPromptLayout;

  @NonNull
  public final TextView goSettingView;

  @NonNull
  public final EmptyLayout statusLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final ViewPager viewPager;

  private ActivityHomeMultiAssetAreaBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout paymentPromptLayout, @NonNull TextView goSettingView, @NonNull EmptyLayout statusLayout, @NonNull LinearLayout contentLayout, @NonNull TabLayout tabLayout, @NonNull FrameLayout contentView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.paymentPromptLayout = paymentPromptLayout;
    this.goSettingView = goSettingView;
    this.statusLayout = statusLayout;
    this.contentLayout = contentLayout;
    this.tabLayout = tabLayout;
    this.contentView = contentView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeMultiAssetAreaBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run from paymentPromptLayout to viewPager; a layout lacking both tabLayout and
    // viewPager fails on tabLayout, the fifth lookup, and never checks viewPager.
    missingId: {
      id = R.id.paymentPromptLayout;
      // findChildViewById searches the descendants of the root, so these views may sit at any
      // depth, such as inside statusLayout or contentLayout.
      LinearLayout paymentPromptLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentPromptLayout == null) {
        break missingId;
      }

      id = R.id.goSettingView;
      TextView goSettingView = ViewBindings.findChildViewById(rootView, id);
      if (goSettingView == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      EmptyLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.contentView;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; paymentPromptLayout and
      // contentLayout share the LinearLayout type with the root, so a swap among them would not be
      // caught by the compiler.
      return new ActivityHomeMultiAssetAreaBinding((LinearLayout) rootView, paymentPromptLayout, goSettingView, statusLayout, contentLayout, tabLayout, contentView, viewPager);
    }
    // getResourceName reports the id's package-qualified name, which pins the failure to a
    // specific view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
