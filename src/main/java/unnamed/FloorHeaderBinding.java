/*
 * Holds the header's two text views, looked up once in the private constructor with
 * requireViewById. That call throws IllegalArgumentException if either id is absent. The
 * one-argument inflate uses no parent and never attaches the view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlarex.R;

/**
 * Binding of R.layout.layout_floor_header, a section's header: its title and the "view all" label.
 */
public final class FloorHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvSectionTitle;

  @NonNull
  public final TextView tvViewAllLabel;

  private FloorHeaderBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.tvSectionTitle = rootView.requireViewById(R.id.tvSectionTitle);
    this.tvViewAllLabel = rootView.requireViewById(R.id.tvViewAllLabel);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null. The view is attached by addView below,
    // not by the inflater.
    View root = inflater.inflate(R.layout.layout_floor_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FloorHeaderBinding(root);
  }
}
