/*
 * Wraps the home welfare item layout, whose LinearLayout root has no child views to look up by id,
 * so the binding holds only the root.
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

/** Binding of R.layout.layout_home_header_welfare_item. */
public final class LayoutHomeHeaderWelfareItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutHomeHeaderWelfareItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeHeaderWelfareItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeHeaderWelfareItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Supplying parent lets the root's layout params be resolved against it even when the root is
    // not attached.
    View root = inflater.inflate(R.layout.layout_home_header_welfare_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeHeaderWelfareItemBinding bind(@NonNull View rootView) {
    // With no ids to check, bind cannot throw the missing-view error; only the cast to
    // LinearLayout can fail.
    return new LayoutHomeHeaderWelfareItemBinding((LinearLayout) rootView);
  }
}
