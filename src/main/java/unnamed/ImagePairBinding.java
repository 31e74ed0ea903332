/*
 * View binding for a layout whose root is itself an ImageView, plus two more ImageView references;
 * instances come only from the private constructor, and getRoot returns the root ImageView.
 */
package unnamed;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ImagePairBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView primaryImage;

  @NonNull
  public final ImageView secondaryImage;

  private ImagePairBinding(@NonNull ImageView rootView, @NonNull ImageView primaryImage,
      @NonNull ImageView secondaryImage) {
    this.rootView = rootView;
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }
}
