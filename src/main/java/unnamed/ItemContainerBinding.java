/*
 * Holds a RelativeLayout root, a nested ContainerContentBinding and a LinearLayout list container
 * as non-null fields, and getRoot returns the root. The constructor is private, so only code
 * inside this class can create instances.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemContainerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ContainerContentBinding content;

  @NonNull
  public final LinearLayout listContainer;

  private ItemContainerBinding(@NonNull RelativeLayout rootView, @NonNull ContainerContentBinding content,
      @NonNull LinearLayout listContainer) {
    this.rootView = rootView;
    this.content = content;
    this.listContainer = listContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
