/*
 * Wraps an inflated item_arrow_text layout, whose root must be a RelativeLayout, and holds its one
 * required GatItemView child. inflate creates the views, optionally adds them to the parent, then
 * passes the root to bind. bind finds the child by its ID and fails at once, naming the ID, when
 * the layout lacks it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;
import com.fenlarex.jalvitro.gatui.views.item.GatItemView;

/**
 * Binding of R.layout.item_arrow_text: one settings row with a label, content text and an arrow.
 */
public final class ArrowTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GatItemView arrowText;

  private ArrowTextBinding(@NonNull RelativeLayout rootView, @NonNull GatItemView arrowText) {
    this.rootView = rootView;
    this.arrowText = arrowText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArrowTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, while still
    // using the parent for layout params; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.item_arrow_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArrowTextBinding bind(@NonNull View rootView) {
    int id = R.id.arrowText;
    GatItemView arrowText = ViewBindings.findChildViewById(rootView, id);
    if (arrowText == null) {
      // getResourceName gives the full package:type/name form, so the message identifies the
      // missing view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast fails with ClassCastException if the layout's root is not a RelativeLayout.
    return new ArrowTextBinding((RelativeLayout) rootView, arrowText);
  }
}
