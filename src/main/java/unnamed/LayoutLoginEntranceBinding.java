/*
 * View binding for the login entrance layout: a LinearLayout root with five text views, one per
 * login way plus a help link. bind looks up each child by id in a fixed order. The first child it
 * cannot find stops the lookup and is named in the thrown exception. Only when all five are found
 * is the binding built, and inflate wraps layout inflation around bind.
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
 * Binding of R.layout.layout_login_entrance.
 */
public final class LayoutLoginEntranceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountLogin;

  @NonNull
  public final TextView phoneLogin;

  @NonNull
  public final TextView workNoLogin;

  @NonNull
  public final TextView tryAccountLogin;

  @NonNull
  public final TextView help;

  private LayoutLoginEntranceBinding(@NonNull LinearLayout rootView, @NonNull TextView accountLogin, @NonNull TextView phoneLogin, @NonNull TextView workNoLogin, @NonNull TextView tryAccountLogin, @NonNull TextView help) {
    this.rootView = rootView;
    this.accountLogin = accountLogin;
    this.phoneLogin = phoneLogin;
    this.workNoLogin = workNoLogin;
    this.tryAccountLogin = tryAccountLogin;
    this.help = help;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation, with addView, so the view handed to bind is the
    // layout's own root and never parent.
    View root = inflater.inflate(R.layout.layout_login_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginEntranceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order. If both account_login and help were missing, only
      // account_login would be reported, since the first miss ends the block.
      id = R.id.account_login;
      TextView accountLogin = ViewBindings.findChildViewById(rootView, id);
      if (accountLogin == null) {
        break missingId;
      }

      id = R.id.phone_login;
      TextView phoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (phoneLogin == null) {
        break missingId;
      }

      id = R.id.work_no_login;
      TextView workNoLogin = ViewBindings.findChildViewById(rootView, id);
      if (workNoLogin == null) {
        break missingId;
      }

      id = R.id.try_account_login;
      TextView tryAccountLogin = ViewBindings.findChildViewById(rootView, id);
      if (tryAccountLogin == null) {
        break missingId;
      }

      id = R.id.help;
      TextView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type makes it throw
      // ClassCastException instead of the missing-view error.
      return new LayoutLoginEntranceBinding((LinearLayout) rootView, accountLogin, phoneLogin, workNoLogin, tryAccountLogin, help);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
