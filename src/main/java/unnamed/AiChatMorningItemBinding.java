/*
 * Binds the morning-check chat item layout to typed view fields. inflate builds the view tree
 * without attaching it, adds it to the parent only when asked, then passes it to bind. bind looks
 * up the four required children by ID and wraps them together with the root. If any child is
 * missing, binding stops with an exception naming that ID, so a caller gets either a complete
 * binding or none.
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

public final class AiChatMorningItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView button;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private AiChatMorningItemBinding(@NonNull ConstraintLayout root, @NonNull TextView button,
      @NonNull ImageView image, @NonNull TextView subTitle, @NonNull TextView title) {
    this.root = root;
    this.button = button;
    this.image = image;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static AiChatMorningItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which bind needs for its cast; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(ResourceIds.Layout.layout_ai_chat_item_morning_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AiChatMorningItemBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so when a break leaves this block it still holds the ID of the
    // first view that was not found.
    missingId: {
      id = ResourceIds.Id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ResourceIds.Id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.Id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = ResourceIds.Id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top-level element must be one, or a
      // ClassCastException is thrown.
      return new AiChatMorningItemBinding((ConstraintLayout) rootView, button, image, subTitle,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
