/*
 * Holds typed references to the seven child views of one inflated product row: the image, title,
 * price, out-of-stock view, status text, selection checkbox and the similar text. The inflate
 * overloads inflate the layout and pass its root to bind. bind finds each view by id in field
 * order and throws a NullPointerException naming the first one missing, so a binding never carries
 * a null field. The root is cast to LinearLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenlarex.R;

/**
 * Binding of R.layout.product_item.
 */
public final class ProductItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final View viewOutOfStock;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final TextView tvSimilar;

  /**
   * Private; instances come only from bind once every view has been found.
   */
  private ProductItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage, @NonNull TextView tvTitle, @NonNull TextView tvPrice, @NonNull View viewOutOfStock, @NonNull TextView tvStatus, @NonNull CheckBox cbSelect, @NonNull TextView tvSimilar) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
    this.tvPrice = tvPrice;
    this.viewOutOfStock = viewOutOfStock;
    this.tvStatus = tvStatus;
    this.cbSelect = cbSelect;
    this.tvSimilar = tvSimilar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the row's XML layout params are not applied against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false and adds the root by hand, so bind receives the row's
    // root rather than the parent.
    View root = inflater.inflate(R.layout.product_item, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup, so after a break it names the missing view.
    int id;
    // A failed lookup breaks out of this labeled block; falling through to the return means all
    // seven views exist.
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

      id = R.id.viewOutOfStock;
      // Looked up as a plain View, so any view type with this id passes the check.
      View viewOutOfStock = ViewBindings.findChildViewById(rootView, id);
      if (viewOutOfStock == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.cbSelect;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.tvSimilar;
      TextView tvSimilar = ViewBindings.findChildViewById(rootView, id);
      if (tvSimilar == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type gives a ClassCastException.
      return new ProductItemBinding((LinearLayout) rootView, ivImage, tvTitle, tvPrice, viewOutOfStock, tvStatus, cbSelect, tvSimilar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the resource name of the last id tried, which is the one that was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
