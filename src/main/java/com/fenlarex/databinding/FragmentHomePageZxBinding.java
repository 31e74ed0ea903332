/*
 * Binds the Zx home layout in its constructor with requireViewById, which throws
 * IllegalArgumentException for the first absent id; bind only calls the constructor.
 */
package com.fenlarex.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenlarex.R;
import com.fenlarex.jalvitro.pull2refresh.PtrRecyclerView;

/**
 * Binding of R.layout.fragment_home_page_zx, the Zx template: the enterprise header (with its
 * logo) in its container and the floors' list.
 */
public final class FragmentHomePageZxBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final View header;

  @NonNull
  public final View headerContainer;

  @NonNull
  public final PtrRecyclerView ptrRecyclerView;

  private FragmentHomePageZxBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // header is assigned first because companyLogo is searched inside header, not from the root,
    // so a logo outside the header subtree is not found.
    this.header = rootView.requireViewById(R.id.header);
    this.companyLogo = header.requireViewById(R.id.companyLogo);
    this.headerContainer = rootView.requireViewById(R.id.headerContainer);
    // Fields are assigned in a different order from their declaration, and this lookup order
    // decides which absent id the exception reports first.
    this.ptrRecyclerView = rootView.requireViewById(R.id.ptrRecyclerView);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomePageZxBinding bind(@NonNull View rootView) {
    return new FragmentHomePageZxBinding(rootView);
  }
}
