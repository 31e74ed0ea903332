package com.fenlarex.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenlarex.R;
import com.fenlarex.jalvitro.pull2refresh.PtrRecyclerView;

/**
 * Binding of R.layout.fragment_home_container, the container home page: the top background image,
 * the floors' list and the bar that covers the status bar once the list scrolls.
 */
public final class FragmentHomeContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final PtrRecyclerView refreshView;

  @NonNull
  public final View viewSticky;

  private FragmentHomeContainerBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.ivTopBg = rootView.requireViewById(R.id.ivTopBg);
    this.refreshView = rootView.requireViewById(R.id.refreshView);
    this.viewSticky = rootView.requireViewById(R.id.viewSticky);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeContainerBinding bind(@NonNull View rootView) {
    return new FragmentHomeContainerBinding(rootView);
  }
}
