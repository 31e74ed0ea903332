/*
 * Binds the login page: the LinearLayout root and the included entrance layout, exposed as its own
 * nested binding. The one-argument inflate delegates with no parent and no attach. The
 * three-argument one inflates, attaches when asked, then binds.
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
 * Binding of R.layout.activity_login.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutLoginEntranceBinding loginEntrance;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull LayoutLoginEntranceBinding loginEntrance) {
    this.rootView = rootView;
    this.loginEntrance = loginEntrance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.login_entrance;
      // The include is looked up as a plain View and handed to LayoutLoginEntranceBinding.bind,
      // which checks its own children; a failure there is thrown from that call, not through this
      // block's message.
      View loginEntranceView = ViewBindings.findChildViewById(rootView, id);
      if (loginEntranceView == null) {
        break missingId;
      }
      LayoutLoginEntranceBinding loginEntrance = LayoutLoginEntranceBinding.bind(loginEntranceView);

      return new ActivityLoginBinding((LinearLayout) rootView, loginEntrance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
