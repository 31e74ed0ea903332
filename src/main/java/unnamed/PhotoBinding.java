/*
 * Binds a NestedScrollView root and a PhotoView as a view binding; the constructor is private,
 * getRoot returns the scroll view, and the PhotoView is reached through the photo field.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;

public final class PhotoBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final PhotoView photo;

  private PhotoBinding(@NonNull NestedScrollView rootView, @NonNull PhotoView photo) {
    this.root = rootView;
    this.photo = photo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }
}
