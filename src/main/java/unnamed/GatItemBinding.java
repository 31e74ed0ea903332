/*
 * Holds typed references to a list item row: a title, a content text, an icon font view and a
 * red-point marker view, all under a RelativeLayout root. inflate creates the row from
 * R.layout.gat_item and delegates to bind, which returns a binding only when all four children are
 * found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenlarex.R;
import com.fenlarex.jalvitro.gatui.views.IconFontView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class GatItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView content;

  @NonNull
  public final IconFontView icon;

  /**
   * Typed as a plain View, so bind accepts any view type under the redPoint id.
   */
  @NonNull
  public final View redPoint;

  private GatItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView title, @NonNull TextView content, @NonNull IconFontView icon, @NonNull View redPoint) {
    this.rootView = rootView;
    this.title = title;
    this.content = content;
    this.icon = icon;
    this.redPoint = redPoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * parent is passed to the inflater only for layout parameters; the row is attached by hand
   * afterwards, and only when attachToParent is true.
   */
  @NonNull
  public static GatItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GatItemBinding bind(@NonNull View rootView) {
    int id;
    // The first missing child stops the lookups; id still holds that child's id, which the code
    // after the block turns into a resource name for the exception.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.icon;
      IconFontView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.redPoint;
      View redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }
      return new GatItemBinding((RelativeLayout) rootView, title, content, icon, redPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
