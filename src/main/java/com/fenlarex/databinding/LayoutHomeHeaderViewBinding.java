/*
 * Binds the home header layout, a RelativeLayout root with one TextView named redIcon. The inflate
 * overloads build the tree and call bind. bind fails with NullPointerException when redIcon is not
 * beneath the root.
 */
package com.fenlarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;

/** Binding of R.layout.layout_home_header_view. */
public final class LayoutHomeHeaderViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView redIcon;

  private LayoutHomeHeaderViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView redIcon) {
    this.rootView = rootView;
    this.redIcon = redIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets the parent only to build layout params. Attaching in the same call would
    // return the parent instead of this layout's root.
    View root = inflater.inflate(R.layout.layout_home_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.redIcon;
      // A root that itself carries this id would not be found, since only the children are
      // searched.
      TextView redIcon = ViewBindings.findChildViewById(rootView, id);
      if (redIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new LayoutHomeHeaderViewBinding((RelativeLayout) rootView, redIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
