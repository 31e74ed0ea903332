/*
 * Binds the assets title bar under a RelativeLayout root, with three TextViews for back, title and
 * arrow. bind looks these three children up by id. rlBar is not looked up: it is the root view
 * itself, so rlBar and getRoot return the same object.
 */
package com.fenlarex.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;

/**
 * Binding of R.layout.layout_assets_title_bar, the title bar of the income/expense pages: back
 * button, title and the arrow of the deal-type selector. The bar itself is rlBar.
 */
public final class LayoutAssetsTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final RelativeLayout rlBar;

  @NonNull
  public final TextView tvArrow;

  @NonNull
  public final TextView tvTitle;

  private LayoutAssetsTitleBarBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnBack,
      @NonNull RelativeLayout rlBar, @NonNull TextView tvArrow, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.rlBar = rlBar;
    this.tvArrow = tvArrow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAssetsTitleBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // findChildViewById searches only beneath the root, so the bar's own id could never be found
      // that way, and the root is cast instead. If the root is not a RelativeLayout, this cast
      // throws ClassCastException before any missing-id error.
      RelativeLayout rlBar = (RelativeLayout) rootView;

      id = R.id.tvArrow;
      TextView tvArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvArrow == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and rlBar are the same instance, passed twice.
      return new LayoutAssetsTitleBarBinding((RelativeLayout) rootView, btnBack, rlBar, tvArrow,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
