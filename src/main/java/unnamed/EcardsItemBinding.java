/*
 * Binds the home e-cards item layout to typed view fields. inflate creates the view unattached,
 * optionally adds it to the parent, and hands it to bind. bind looks up the fee, image, newTag and
 * title children and returns a binding only if all four exist. Otherwise it throws with the
 * resource name of the first missing ID.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;

public final class EcardsItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView fee;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView newTag;

  @NonNull
  public final TextView title;

  private EcardsItemBinding(@NonNull ConstraintLayout root, @NonNull TextView fee,
      @NonNull ImageView image, @NonNull TextView newTag, @NonNull TextView title) {
    this.root = root;
    this.fee = fee;
    this.image = image;
    this.newTag = newTag;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static EcardsItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the item's own root, which bind casts; parent must
    // be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_home_default_ecards_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EcardsItemBinding bind(View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it names the view that was not found.
    missingId: {
      id = R.id.fee;
      TextView fee = ViewBindings.findChildViewById(rootView, id);
      if (fee == null) {
        break missingId;
      }

      // The image and title IDs come from the com.sdk.cp R class, while fee and newTag come from
      // the app's R; all must match views inside this layout.
      id = com.sdk.cp.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.newTag;
      TextView newTag = ViewBindings.findChildViewById(rootView, id);
      if (newTag == null) {
        break missingId;
      }

      id = com.sdk.cp.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a ConstraintLayout.
      return new EcardsItemBinding((ConstraintLayout) rootView, fee, image, newTag, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
