/*
 * Binds the more account safety settings page, whose one required child is the unregister entry
 * item view. The short inflate passes no parent and no attach to the full one. The full one
 * inflates unattached, adds the root to the parent when asked, and binds.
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
import com.fenlarex.jalvitro.gatui.views.item.GatItemView;

/**
 * Binding of R.layout.activity_more_account_safe_setting: the account unregister entry.
 */
public final class ActivityMoreAccountSafeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GatItemView unregisterEntry;

  private ActivityMoreAccountSafeSettingBinding(@NonNull LinearLayout rootView, @NonNull GatItemView unregisterEntry) {
    this.rootView = rootView;
    this.unregisterEntry = unregisterEntry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreAccountSafeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params from the XML are not applied, and the caller must
    // attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreAccountSafeSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_more_account_safe_setting, parent, false);
    // attachToParent true with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreAccountSafeSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.unregisterEntry;
      GatItemView unregisterEntry = ViewBindings.findChildViewById(rootView, id);
      if (unregisterEntry == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new ActivityMoreAccountSafeSettingBinding((LinearLayout) rootView, unregisterEntry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
