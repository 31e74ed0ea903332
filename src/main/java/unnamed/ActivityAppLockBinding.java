/*
 * Holds typed references to the app lock layout's views, so callers need no findViewById. inflate
 * builds the view tree unattached, adds it to the parent when asked, and passes it to bind. bind
 * looks up each required child by id and stops at the first missing one. The nested fingerprint
 * layout is wrapped in its own binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;

/**
 * Binding of R.layout.activity_app_lock: the user's avatar, the fingerprint button (an included
 * layout) and the "other login" link.
 */
public final class ActivityAppLockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LayoutAppLockFingerprintBinding layoutFingerprint;

  @NonNull
  public final TextView tvOtherLogin;

  private ActivityAppLockBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull LayoutAppLockFingerprintBinding layoutFingerprint, @NonNull TextView tvOtherLogin) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.layoutFingerprint = layoutFingerprint;
    this.tvOtherLogin = tvOtherLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, and the view is attached by
    // addView below; with attachToParent true, a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_app_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppLockBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break reaches the shared error path with id naming the
    // missing child; for example, a layout without tvOtherLogin reports that resource name.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layoutFingerprint;
      View layoutFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (layoutFingerprint == null) {
        break missingId;
      }
      // A failure inside the nested bind throws from that call, not from this block's message.
      LayoutAppLockFingerprintBinding binding_layoutFingerprint =
          LayoutAppLockFingerprintBinding.bind(layoutFingerprint);

      id = R.id.tvOtherLogin;
      TextView tvOtherLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherLogin == null) {
        break missingId;
      }

      return new ActivityAppLockBinding((LinearLayout) rootView, ivAvatar,
          binding_layoutFingerprint, tvOtherLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
