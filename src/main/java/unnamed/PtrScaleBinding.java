/*
 * Offers only bind. Bind looks up one required PtrScaleView child by ID and throws a
 * NullPointerException with that ID's resource name when the child is absent. Otherwise it casts
 * the root to RelativeLayout and stores both views.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;
import com.fenlarex.view.PtrScaleView;

public final class PtrScaleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final PtrScaleView psvContent;

  @SuppressWarnings("UnnecessaryDefault")
  private PtrScaleBinding(@NonNull RelativeLayout rootView, @NonNull PtrScaleView psvContent) {
    this.rootView = rootView;
    this.psvContent = psvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtrScaleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.psvContent;
      PtrScaleView psvContent = ViewBindings.findChildViewById(rootView, id);
      if (psvContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a RelativeLayout.
      return new PtrScaleBinding((RelativeLayout) rootView, psvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
