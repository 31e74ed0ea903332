/*
 * View binding for a layout with a LinearLayout root holding a ScrollView and a TextView; the
 * private constructor stores the three views, and getRoot returns the LinearLayout.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ScrollTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textView;

  private ScrollTextBinding(@NonNull LinearLayout rootView, @NonNull ScrollView scrollView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
