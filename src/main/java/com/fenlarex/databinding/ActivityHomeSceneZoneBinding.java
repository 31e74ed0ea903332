/*
 * Binds the scene zone screen's status layout and RecyclerView from a view tree that the caller
 * has already inflated. bind checks statusLayout first and recyclerView second, returning the
 * binding only when both are found and otherwise throwing with the first missing name.
 */
package com.fenlarex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenlarex.R;
import com.fenlarex.jalvitro.gatui.views.EmptyLayout;

/**
 * Binding of R.layout.activity_home_scene_zone: the zone's sections in one list inside the status layout.
 */
public final class ActivityHomeSceneZoneBinding implements ViewBinding {
  /**
   * The same object passed to bind, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyLayout statusLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityHomeSceneZoneBinding(@NonNull LinearLayout rootView, @NonNull EmptyLayout statusLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.statusLayout = statusLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeSceneZoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.statusLayout;
      EmptyLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      // Checked only after statusLayout exists, so a layout missing both views reports
      // statusLayout.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityHomeSceneZoneBinding((LinearLayout) rootView, statusLayout, recyclerView);
    }
    // Only reached via break; id then holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
