/*
 * Inflates or binds the low-limit row and holds its root LinearLayout and three required children.
 * inflate never attaches while inflating and adds the root itself when asked. bind looks the ids
 * up in order and throws at the first one missing.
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
import com.fenlarex.jalvitro.gatui.views.compound.GatCheckBox;

/**
 * Binding of R.layout.item_low_limit_free: the low-limit password-free row: title, state line and switch.
 */
public final class LowLimitFreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final GatCheckBox gcbPwdFree;

  private LowLimitFreeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvSubtitle, @NonNull GatCheckBox gcbPwdFree) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.gcbPwdFree = gcbPwdFree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LowLimitFreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LowLimitFreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the row's own root rather than the parent, so bind gets
    // the LinearLayout; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_low_limit_free, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LowLimitFreeBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after the labelled break it names the view that
    // was missing. For example, with tvTitle found but tvSubtitle absent, the message names
    // R.id.tvSubtitle.
    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.gcbPwdFree;
      GatCheckBox gcbPwdFree = ViewBindings.findChildViewById(rootView, id);
      if (gcbPwdFree == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LowLimitFreeBinding((LinearLayout) rootView, tvTitle, tvSubtitle, gcbPwdFree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
