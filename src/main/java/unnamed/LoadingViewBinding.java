/*
 * Pairs a RelativeLayout root with a LoadingView child for typed access; getRoot returns the
 * RelativeLayout.
 */
package unnamed;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenlarex.jalvitro.common.helper.LoadingView;

public final class LoadingViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LoadingView loading;

  /**
   * The constructor is private and requires both views to be non-null, so instances are only
   * created inside this class.
   */
  private LoadingViewBinding(@NonNull RelativeLayout rootView, @NonNull LoadingView loading) {
    this.rootView = rootView;
    this.loading = loading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
