/*
 * Binds the Df home layout by looking up five views with requireViewById in the constructor, which
 * bind simply calls. Unlike the lookups that use a labelled block, a missing id here throws
 * IllegalArgumentException from the platform. The view under R.id.includeHeader is wrapped by
 * ViewBindingFactory.bind into a ViewBinding.
 */
package com.fenlarex.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenlarex.R;
import com.fenlarex.jalvitro.pull2refresh.PtrRecyclerView;

import unnamed.ViewBindingFactory;

/**
 * Binding of R.layout.fragment_home_page_df, the Df template: the title area with the enterprise
 * header (includeHeader), the background behind it and the floors' list.
 */
public final class FragmentHomePageDfBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View headerBackground;

  @NonNull
  public final ViewBinding includeHeader;

  @NonNull
  public final ImageView ivTitleBg;

  @NonNull
  public final PtrRecyclerView refreshView;

  @NonNull
  public final View titleContent;

  private FragmentHomePageDfBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // requireViewById needs API level 28 or higher and searches rootView and its descendants. The
    // lookups run in field order, so the first absent id stops construction.
    this.headerBackground = rootView.requireViewById(R.id.headerBackground);
    this.includeHeader = ViewBindingFactory.bind(rootView.requireViewById(R.id.includeHeader));
    this.ivTitleBg = rootView.requireViewById(R.id.ivTitleBg);
    this.refreshView = rootView.requireViewById(R.id.refreshView);
    this.titleContent = rootView.requireViewById(R.id.titleContent);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomePageDfBinding bind(@NonNull View rootView) {
    return new FragmentHomePageDfBinding(rootView);
  }
}
