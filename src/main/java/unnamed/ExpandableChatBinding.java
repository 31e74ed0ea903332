/*
 * Binds a layout whose root is a ConstraintLayout to five required children: a LinearLayout, a
 * RelativeLayout, two TextViews and a plain View. bind finds each child by ID in declaration order
 * and stops at the first one that is null. A null child leads to a NullPointerException naming the
 * missing resource. When all five are found, it returns a binding whose getRoot is the passed
 * root.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExpandableChatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llLookMore;

  @NonNull
  public final RelativeLayout rlChatText;

  @NonNull
  public final TextView tvLookMore;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final View viewBgMask;

  private ExpandableChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llLookMore, @NonNull RelativeLayout rlChatText,
      @NonNull TextView tvLookMore, @NonNull TextView tvText, @NonNull View viewBgMask) {
    this.rootView = rootView;
    this.llLookMore = llLookMore;
    this.rlChatText = rlChatText;
    this.tvLookMore = tvLookMore;
    this.tvText = tvText;
    this.viewBgMask = viewBgMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableChatBinding bind(@NonNull View rootView) {
    // Keeps the ID of the most recent lookup, so the error path can report the view that ended the
    // search.
    int id;
    // A break from any check below leaves this block without reaching the constructor and goes to
    // the throw.
    missingId: {
      id = R.id.llLookMore;
      LinearLayout llLookMore = ViewBindings.findChildViewById(rootView, id);
      if (llLookMore == null) {
        break missingId;
      }

      id = R.id.rlChatText;
      RelativeLayout rlChatText = ViewBindings.findChildViewById(rootView, id);
      if (rlChatText == null) {
        break missingId;
      }

      id = R.id.tvLookMore;
      TextView tvLookMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLookMore == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.viewBgMask;
      View viewBgMask = ViewBindings.findChildViewById(rootView, id);
      if (viewBgMask == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind only succeeds when the given view really is
      // one.
      return new ExpandableChatBinding((ConstraintLayout) rootView, llLookMore, rlChatText,
          tvLookMore, tvText, viewBgMask);
    }
    // Converts the failing ID to its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
