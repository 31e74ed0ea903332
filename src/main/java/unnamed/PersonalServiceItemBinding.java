/*
 * Gives typed access to the item_personal_service layout: inflate builds it, and bind resolves the
 * check box, content and title children under a ConstraintLayout root, throwing a
 * NullPointerException that names the first absent id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;
import com.fenlarex.jalvitro.gatui.views.compound.GatCheckBox;

public final class PersonalServiceItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final GatCheckBox checkBox;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  private PersonalServiceItemBinding(@NonNull ConstraintLayout root,
      @NonNull GatCheckBox checkBox, @NonNull TextView content, @NonNull TextView title) {
    this.root = root;
    this.checkBox = checkBox;
    this.content = content;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PersonalServiceItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the item root as the result; with attachToParent true the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_personal_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalServiceItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run check box, content, title; id is set before each, so the break reports the one
    // that was null.
    missingId: {
      id = R.id.gcbCheckBox;
      // A view of a class other than GatCheckBox under this id throws ClassCastException instead
      // of the missing-id error.
      GatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a ConstraintLayout fails here even after every
      // child was found.
      return new PersonalServiceItemBinding((ConstraintLayout) rootView, checkBox, content, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
