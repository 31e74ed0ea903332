/*
 * Holds typed references to an input row under a LinearLayout root. inflate builds the row from
 * R.layout.gat_input and passes its root to bind. bind finds the text field and the icon among the
 * root's children, or throws naming the first one missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;
import com.fenlarex.jalvitro.gatui.views.IconFontView;

/**
 * Binding of R.layout.gat_input: the content row of GatInputView (the edit text and its icon).
 */
public final class GatInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not found by a child lookup: it is the root itself, so container and getRoot() return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditText content;

  @NonNull
  public final IconFontView icon;

  private GatInputBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull EditText content, @NonNull IconFontView icon) {
    this.rootView = rootView;
    this.container = container;
    this.content = content;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the root takes its layout parameters from parent; when
    // attachToParent is true, parent must not be null, because the root is added to it by hand.
    View root = inflater.inflate(R.layout.gat_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GatInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      IconFontView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Only content and icon are looked up; container reuses the root, so this cast and the one
      // beside it either both succeed or both fail.
      LinearLayout container = (LinearLayout) rootView;
      return new GatInputBinding((LinearLayout) rootView, container, content, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
