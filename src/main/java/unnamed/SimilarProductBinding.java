/*
 * Gives typed access to the similar-product card's views. Either inflate overload creates the
 * layout and passes its root to bind, which finds the seven child views by id in a fixed order and
 * builds the binding only when all of them are present.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenlarex.R;

/**
 * Binding of R.layout.similar_product.
 */
public final class SimilarProductBinding implements ViewBinding {
  /**
   * The card's top view, returned by getRoot; bind casts the root to ConstraintLayout, so the
   * layout's root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final View outOfStockMask;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final View labelView;

  @NonNull
  public final View badgeView;

  /**
   * Private, so every instance comes from bind with all eight views already found.
   */
  private SimilarProductBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImage, @NonNull TextView tvTitle, @NonNull TextView tvPrice, @NonNull View outOfStockMask, @NonNull TextView tvStatus, @NonNull View labelView, @NonNull View badgeView) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
    this.tvPrice = tvPrice;
    this.outOfStockMask = outOfStockMask;
    this.tvStatus = tvStatus;
    this.labelView = labelView;
    this.badgeView = badgeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimilarProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimilarProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the root; attachToParent adds it afterwards, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.similar_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimilarProductBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id at the first missing view:
    // with ivImage and tvTitle found but no tvPrice, id is R.id.tvPrice when the block exits.
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.outOfStockMask;
      View outOfStockMask = ViewBindings.findChildViewById(rootView, id);
      if (outOfStockMask == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.labelView;
      View labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.badgeView;
      View badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      return new SimilarProductBinding((ConstraintLayout) rootView, ivImage, tvTitle, tvPrice, outOfStockMask, tvStatus, labelView, badgeView);
    }
    // Reached only through a break; the resource name in the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
