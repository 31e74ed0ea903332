/*
 * Holds the views of one cash channel row. The views come either from inflating
 * item_cash_channel_row or from binding an existing root. Both inflate overloads end in bind,
 * which looks up the selection icon and the channel name by id and throws if either is missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.jalvitro.gatui.views.IconFontView;
import com.fenlarex.R;

/**
 * Binding for the item_cash_channel_row layout: one selectable cash channel.
 */
public final class ChannelRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontView icon;

  @NonNull
  public final TextView title;

  private ChannelRowBinding(@NonNull LinearLayout rootView, @NonNull IconFontView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to the parent by hand, so bind always receives
    // the layout's own root. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_cash_channel_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelRowBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. A lookup that finds nothing breaks out of the block, and the
    // code after it puts that id's resource name into the exception.
    missingId: {
      id = R.id.ifvChannelSelect;
      IconFontView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvChannelName;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ChannelRowBinding((LinearLayout) rootView, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
