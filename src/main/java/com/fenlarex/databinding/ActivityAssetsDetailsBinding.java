/*
 * Binds the single-asset details layout. bind looks up the content container, the included title
 * bar and the top layout, and builds the binding only after all three are found.
 */
package com.fenlarex.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;

/**
 * Binding of R.layout.activity_assets_details: title bar above the container (rlContent) that
 * holds one asset's deal list.
 */
public final class ActivityAssetsDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout rlContent;

  @NonNull
  public final LayoutAssetsTitleBarBinding titleBar;

  @NonNull
  public final LinearLayout topLayout;

  private ActivityAssetsDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout rlContent, @NonNull LayoutAssetsTitleBarBinding titleBar,
      @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.rlContent = rlContent;
    this.titleBar = titleBar;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssetsDetailsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw below with id left at that view's ID. So with rlContent
    // present and titleBar absent, the message names titleBar.
    missingId: {
      id = R.id.rlContent;
      FrameLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The included bar's root view is handed to its own binding class, and this happens before
      // topLayout is checked.
      LayoutAssetsTitleBarBinding binding_titleBar = LayoutAssetsTitleBarBinding.bind(titleBar);

      id = R.id.topLayout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The root must be a LinearLayout for this
      // cast.
      return new ActivityAssetsDetailsBinding((LinearLayout) rootView, rlContent, binding_titleBar,
          topLayout);
    }
    // The message carries the full resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
