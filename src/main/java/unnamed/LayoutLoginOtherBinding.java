/*
 * View binding for a layout whose LinearLayout root contains an included login-ways block. bind
 * finds the included view by its login_ways id and binds it with LayoutLoginWaysBinding. This
 * binding therefore exposes that nested binding rather than the raw view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenlarex.R;

/**
 * Binding of R.layout.layout_login_other.
 */
public final class LayoutLoginOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutLoginWaysBinding loginWays;

  private LayoutLoginOtherBinding(@NonNull LinearLayout rootView, @NonNull LayoutLoginWaysBinding loginWays) {
    this.rootView = rootView;
    this.loginWays = loginWays;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_login_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginOtherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.login_ways;
      // Found as a plain View, since the type of the included layout's root is checked by the
      // nested binding's cast.
      View loginWaysView = ViewBindings.findChildViewById(rootView, id);
      if (loginWaysView == null) {
        break missingId;
      }
      // The nested bind checks its own two text views. If one is missing, it throws with that
      // child's id, not login_ways, because it never returns to this method's labelled block.
      LayoutLoginWaysBinding loginWays = LayoutLoginWaysBinding.bind(loginWaysView);

      return new LayoutLoginOtherBinding((LinearLayout) rootView, loginWays);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
