/*
 * View binding for the order_detail_item layout, one title/value row: inflate creates the row and
 * optionally attaches it, and bind resolves tvItemTitle and tvItemValue into fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;

/**
 * Binding for the order_detail_item layout: one title and value row of the order details popup.
 */
public final class OrderDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  private OrderDetailItemBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes get no LayoutParams until the caller adds
    // the row somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to supply layout params; the actual addView happens below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.order_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailItemBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in order, title first and then value, and id keeps the one that failed for
    // the message below.
    missingId: {
      id = R.id.tvItemTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvItemValue;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new OrderDetailItemBinding((LinearLayout) rootView, titleText, valueText);
    }
    // getResourceName turns the numeric id into its full name, such as package:id/tvItemValue, for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
