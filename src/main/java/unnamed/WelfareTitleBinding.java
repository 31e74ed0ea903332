/*
 * Holds the welfare section title layout's RelativeLayout root and its three texts (title,
 * subtitle and the more label), each found once by id. inflate without a parent builds a detached
 * view. With a parent, the view is still inflated detached and is added only when attachToParent
 * is set. Both paths go through bind, which requires all three ids under the root before it builds
 * the binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;

/** Binding of R.layout.layout_home_welfare_title. */
public final class WelfareTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvMore;

  private WelfareTitleBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvSubtitle, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelfareTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the view is inflated on its own and the caller places it
    // later; its layout params are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelfareTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_welfare_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelfareTitleBinding bind(@NonNull View rootView) {
    // Lookups run tvTitle, tvSubtitle, tvMore, and id keeps the one being tried. If tvSubtitle and
    // tvMore are both absent, the message names tvSubtitle.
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

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      return new WelfareTitleBinding((RelativeLayout) rootView, tvTitle, tvSubtitle, tvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
