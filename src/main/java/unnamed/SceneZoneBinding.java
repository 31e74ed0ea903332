/*
 * Binds the scene_zone layout and holds its root LinearLayout, the nested header binding and the
 * items row. inflate always inflates without attaching, adds the root to the parent itself when
 * asked, and then hands the root to bind. bind looks up each required child by id in a fixed
 * order. The first child that is absent ends the lookup, and a NullPointerException is thrown that
 * names that id's resource name.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenlarex.R;

/**
 * Binding of R.layout.scene_zone: a section's header, then its items in a row.
 */
public final class SceneZoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SceneZoneHeaderBinding header;

  @NonNull
  public final LinearLayout lltItems;

  private SceneZoneBinding(@NonNull LinearLayout rootView, @NonNull SceneZoneHeaderBinding header, @NonNull LinearLayout lltItems) {
    this.rootView = rootView;
    this.header = header;
    this.lltItems = lltItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached so that inflate still returns the layout's own root. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.scene_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneZoneBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each lookup, so after a break it holds the id that was not found. The
    // resource name after the block is built from that id.
    missingId: {
      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The header child is bound through its own binding. A missing title or more button inside
      // it throws from SceneZoneHeaderBinding.bind rather than here.
      SceneZoneHeaderBinding header = SceneZoneHeaderBinding.bind(headerView);

      id = R.id.lltItems;
      LinearLayout lltItems = ViewBindings.findChildViewById(rootView, id);
      if (lltItems == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout.
      return new SceneZoneBinding((LinearLayout) rootView, header, lltItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
