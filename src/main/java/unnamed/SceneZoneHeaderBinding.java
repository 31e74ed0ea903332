/*
 * Binds the scene_zone_header layout and holds its root LinearLayout with the title and
 * more-button TextViews. SceneZoneBinding calls bind on its header child. bind finds titleText
 * first and then moreButton.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenlarex.R;

/**
 * Binding of R.layout.scene_zone_header: a section's title and its "more" button.
 */
public final class SceneZoneHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView moreButton;

  private SceneZoneHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView moreButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.moreButton = moreButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneZoneHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it naming the missing view. For
    // example, if moreButton is absent, the exception names R.id.moreButton's resource.
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.moreButton;
      TextView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      // The cast needs the header's root view to be a LinearLayout.
      return new SceneZoneHeaderBinding((LinearLayout) rootView, titleText, moreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
