/*
 * Exposes the voucher title and validity views from a block that is already inflated. There is no
 * inflate method, so bind is the only entry point.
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
 * Binding of the voucher detail's title block (the item1 include): the voucher title and its validity.
 */
public final class ItemTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView validTime;

  private ItemTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView validTime) {
    this.rootView = rootView;
    this.title = title;
    this.validTime = validTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleBinding bind(@NonNull View rootView) {
    int id;
    // title is looked up before validTime. The first absent one stops the search and is named in
    // the exception, so a block missing both reports title.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.validTime;
      TextView validTime = ViewBindings.findChildViewById(rootView, id);
      if (validTime == null) {
        break missingId;
      }

      // The view passed in must itself be the LinearLayout and not a parent of it, or the cast
      // throws.
      return new ItemTitleBinding((LinearLayout) rootView, title, validTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
