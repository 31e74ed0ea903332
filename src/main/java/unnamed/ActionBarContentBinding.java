/*
 * Binds an already inflated view tree whose root is a LinearLayout to typed fields. bind looks up
 * the title bar and content children by ID and wraps the title bar in its own binding; it throws,
 * naming the first ID it cannot find. The root is exposed both as rootLayout and as container.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;

public final class ActionBarContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TitleBarBinding actionBar;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout rlContent;

  private ActionBarContentBinding(@NonNull LinearLayout rootLayout,
      @NonNull TitleBarBinding actionBar, @NonNull LinearLayout container,
      @NonNull RelativeLayout rlContent) {
    this.rootLayout = rootLayout;
    this.actionBar = actionBar;
    this.container = container;
    this.rlContent = rlContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActionBarContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionBar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      TitleBarBinding binding_actionBar = TitleBarBinding.bind(actionBar);

      // container is the root itself, not a child lookup, so it and rootLayout always refer to the
      // same LinearLayout. A root of any other type fails this cast with ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      return new ActionBarContentBinding((LinearLayout) rootView, binding_actionBar, container,
          rlContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
