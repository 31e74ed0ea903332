/*
 * Binds a layout whose root is a ConstraintLayout, exposing five required child views as typed
 * fields. bind looks up each child by resource ID in a fixed order and stops at the first one it
 * cannot find. In that case it throws with that ID's resource name. Otherwise it casts the root
 * and builds the binding. getRoot returns the same root view that was passed to bind.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;
import com.fenlarex.jalvitro.pull2refresh.PtrRecyclerView;

public final class CheckAllListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbCheckAll;

  @NonNull
  public final ConstraintLayout clOption;

  @NonNull
  public final PtrRecyclerView prvContent;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  private CheckAllListBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbCheckAll,
      @NonNull ConstraintLayout clOption, @NonNull PtrRecyclerView prvContent,
      @NonNull TextView tvDelete, @NonNull TextView tvEdit) {
    this.rootView = rootView;
    this.cbCheckAll = cbCheckAll;
    this.clOption = clOption;
    this.prvContent = prvContent;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckAllListBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup, so after a break it names exactly the view that was not
    // found, which the error message then reports.
    int id;
    // Any failed lookup breaks out of this labeled block, which skips the constructor and falls
    // through to the error path below.
    missingId: {
      id = R.id.cbCheckAll;
      CheckBox cbCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (cbCheckAll == null) {
        break missingId;
      }

      id = R.id.clOption;
      ConstraintLayout clOption = ViewBindings.findChildViewById(rootView, id);
      if (clOption == null) {
        break missingId;
      }

      id = R.id.prvContent;
      PtrRecyclerView prvContent = ViewBindings.findChildViewById(rootView, id);
      if (prvContent == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another view type would make this cast
      // throw ClassCastException.
      return new CheckAllListBinding((ConstraintLayout) rootView, cbCheckAll, clOption, prvContent,
          tvDelete, tvEdit);
    }
    // getResourceName turns the numeric ID into its readable resource name, so the message shows
    // which view is absent rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
