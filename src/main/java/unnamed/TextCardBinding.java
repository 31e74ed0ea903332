/*
 * Holds a ConstraintLayout root and one TextView label as non-null fields, and getRoot returns the
 * root. The private constructor limits creation to this class.
 */
package unnamed;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView label;

  private TextCardBinding(@NonNull ConstraintLayout root, @NonNull TextView label) {
    this.root = root;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
