/*
 * Binds a layout whose FrameLayout root holds one RecyclerView. bind finds the list by id, and the
 * binding exposes the list together with the root.
 */
package com.fenlarex.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenlarex.R;

/**
 * Binding of R.layout.fragment_home_multi_asset_area: the apps and cards of one zone.
 */
public final class FragmentHomeMultiAssetAreaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentHomeMultiAssetAreaBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeMultiAssetAreaBinding bind(@NonNull View rootView) {
    // If no view with R.id.recyclerView is found, the block is left with id still set to it, and
    // the exception message carries its resource name.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; there is no inflate method here, so the caller
      // supplies that root.
      return new FragmentHomeMultiAssetAreaBinding((FrameLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
