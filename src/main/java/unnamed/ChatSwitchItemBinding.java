/*
 * Holds the views of one style entry in the picker, built from
 * layout_ai_chat_item_switch_style_item. inflate creates the view unattached, adds it to the
 * parent when asked, and passes it to bind. bind finds four children by id and wraps them together
 * with the RelativeLayout root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenlarex.R;

/**
 * Binding of R.layout.layout_ai_chat_item_switch_style_item: one style of the style picker (icon, check mark, name, description).
 */
public final class ChatSwitchItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView descView;

  private ChatSwitchItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon, @NonNull ImageView checkIcon, @NonNull TextView titleView, @NonNull TextView descView) {
    this.rootView = rootView;
    this.icon = icon;
    this.checkIcon = checkIcon;
    this.titleView = titleView;
    this.descView = descView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatSwitchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflated root is attached by hand rather than by the inflater, so bind receives the
    // layout root and not the parent. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_ai_chat_item_switch_style_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatSwitchItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order. The first one that returns null ends the block with id still
    // holding its value, so the exception names only that view, even when later views are missing
    // too.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The field names differ from the ids: checkIcon comes from R.id.ivIcon, while icon comes
      // from R.id.icon.
      id = R.id.ivIcon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      // titleView and descView come from R.id.title and R.id.desc.
      id = R.id.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new ChatSwitchItemBinding((RelativeLayout) rootView, icon, checkIcon, titleView, descView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
