/*
 * View-binding holder whose root is a RoundCornerImageView. Both rootView and imageView have that
 * type and are set by the private constructor, and getRoot returns rootView.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenlarex.jalvitro.roundcorner.RoundCornerImageView;

/**
 * 圆角图
 */
public final class RoundCornerImageBinding implements ViewBinding {
  @NonNull
  public final RoundCornerImageView rootView;

  @NonNull
  public final RoundCornerImageView imageView;

  private RoundCornerImageBinding(@NonNull RoundCornerImageView rootView,
      @NonNull RoundCornerImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RoundCornerImageView getRoot() {
    return rootView;
  }
}
