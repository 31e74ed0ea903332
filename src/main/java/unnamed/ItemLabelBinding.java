/*
 * Wraps a LinearLayout root and its label TextView; both are fixed by the private constructor, and
 * getRoot returns the stored root.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemLabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView label;

  private ItemLabelBinding(@NonNull LinearLayout root, @NonNull TextView label) {
    this.root = root;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

}
