/*
 * Wraps the footprints screen: an edit text view, a pull-to-refresh list, a layout named option, a
 * check-all box and a delete text view. inflate creates the tree from R.layout.activity_footprints
 * and delegates to bind, which resolves the five children in declaration order and stops at the
 * first one that is absent.
 */
package com.fenlarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenlarex.R;
import com.fenlarex.jalvitro.pull2refresh.PtrRecyclerView;

/**
 * Binding of R.layout.activity_footprints.
 */
public final class ActivityFootprintsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView edit;

  @NonNull
  public final PtrRecyclerView content;

  @NonNull
  public final LinearLayout option;

  @NonNull
  public final CheckBox checkAll;

  @NonNull
  public final TextView delete;

  private ActivityFootprintsBinding(@NonNull LinearLayout rootView, @NonNull TextView edit, @NonNull PtrRecyclerView content, @NonNull LinearLayout option, @NonNull CheckBox checkAll, @NonNull TextView delete) {
    this.rootView = rootView;
    this.edit = edit;
    this.content = content;
    this.option = option;
    this.checkAll = checkAll;
    this.delete = delete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFootprintsBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a parent, so the root gets no layout parameters
    // from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFootprintsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_footprints, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFootprintsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order edit, content, option, checkAll, delete; if two are missing, only
    // the earlier one is reported, so correcting the layout may reveal further missing ids one at
    // a time.
    missingId: {
      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.content;
      PtrRecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.option;
      LinearLayout option = ViewBindings.findChildViewById(rootView, id);
      if (option == null) {
        break missingId;
      }

      id = R.id.checkAll;
      CheckBox checkAll = ViewBindings.findChildViewById(rootView, id);
      if (checkAll == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      return new ActivityFootprintsBinding((LinearLayout) rootView, edit, content, option, checkAll, delete);
    }
    // getResourceName turns the numeric id into its resource name for the message; the exception
    // type is NullPointerException even though the cause is a layout mismatch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
