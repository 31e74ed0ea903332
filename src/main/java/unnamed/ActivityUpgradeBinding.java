/*
 * Binds the upgrade screen: version and description texts, download and cancel text buttons, and a
 * close image, under a FrameLayout root. The one-argument inflate passes no parent. The full
 * inflate inflates unattached, adds the root to the parent when asked, then binds. bind checks the
 * five children in order and fails on the first one absent, naming it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenlarex.R;

/**
 * Binding of R.layout.activity_upgrade.
 */
public final class ActivityUpgradeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView downloadButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ImageView closeButton;

  private ActivityUpgradeBinding(@NonNull FrameLayout rootView, @NonNull TextView versionText, @NonNull TextView descText, @NonNull TextView downloadButton, @NonNull TextView cancelButton, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.versionText = versionText;
    this.descText = descText;
    this.downloadButton = downloadButton;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied and the view stays detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent gives the root layout params from it while addView below does the
    // attaching; a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.activity_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.versionText;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      TextView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // closeButton is the one ImageView among TextViews; if this id held another view type, the
      // assignment from the lookup would throw ClassCastException.
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // All five lookups succeeded, so each field is non-null; the root must be a FrameLayout or
      // the cast throws.
      return new ActivityUpgradeBinding((FrameLayout) rootView, versionText, descText, downloadButton, cancelButton, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
