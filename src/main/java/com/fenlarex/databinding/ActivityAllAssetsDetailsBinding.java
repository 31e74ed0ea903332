/*
 * Binds the all-assets details layout. bind collects the refresh layout, tab strip, included title
 * bar, top bar and pager by ID, in that order, and returns them together or throws for the first
 * one absent.
 */
package com.fenlarex.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.fenlarex.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding of R.layout.activity_all_assets_details: title bar, one tab per asset and the pager of
 * their deal lists under a pull-to-refresh layout.
 */
public final class ActivityAllAssetsDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LayoutAssetsTitleBarBinding titleBar;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final ViewPager viewPager;

  private ActivityAllAssetsDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TabLayout tabLayout,
      @NonNull LayoutAssetsTitleBarBinding titleBar, @NonNull LinearLayout topBar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.topBar = topBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllAssetsDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup jumps past the return to the throw, with id naming the missing view. For
    // example, if refreshLayout and tabLayout are found but titleBar is absent, the message names
    // titleBar.
    missingId: {
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // The included title bar is fetched as a plain View and only wrapped once it is known to
      // exist.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The field exposes this wrapper rather than the bare view, and the wrapping happens before
      // topBar and viewPager are checked.
      LayoutAssetsTitleBarBinding binding_titleBar = LayoutAssetsTitleBarBinding.bind(titleBar);

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind needs a view whose root is a LinearLayout.
      return new ActivityAllAssetsDetailsBinding((LinearLayout) rootView, refreshLayout, tabLayout,
          binding_titleBar, topBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
