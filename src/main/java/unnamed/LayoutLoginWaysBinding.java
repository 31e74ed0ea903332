/*
 * View binding for a LinearLayout with two login-way text views, a staff number login and an
 * account login. bind requires both children and throws, naming the first one it cannot find.
 * LayoutLoginOtherBinding calls bind on its included block, and inflate serves direct use.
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
import com.fenlarex.R;

/**
 * Binding of R.layout.layout_login_ways.
 */
public final class LayoutLoginWaysBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView staffNoLogin;

  @NonNull
  public final TextView accountLogin;

  private LayoutLoginWaysBinding(@NonNull LinearLayout rootView, @NonNull TextView staffNoLogin, @NonNull TextView accountLogin) {
    this.rootView = rootView;
    this.staffNoLogin = staffNoLogin;
    this.accountLogin = accountLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginWaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginWaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_login_ways, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginWaysBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.staff_no_login;
      TextView staffNoLogin = ViewBindings.findChildViewById(rootView, id);
      if (staffNoLogin == null) {
        break missingId;
      }

      // account_login is also looked up in the login entrance layout; each binding searches only
      // under its own root view.
      id = R.id.account_login;
      TextView accountLogin = ViewBindings.findChildViewById(rootView, id);
      if (accountLogin == null) {
        break missingId;
      }

      // Both views are non-null here, matching the @NonNull fields; the root cast is the one step
      // left that can fail.
      return new LayoutLoginWaysBinding((LinearLayout) rootView, staffNoLogin, accountLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
