/*
 * Holds typed references to the views of the cash desk header layout. inflate builds the view tree
 * and hands it to bind, which looks up four required children and fails if any is absent. The root
 * must be a RelativeLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CashDeskHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LinearLayout details;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView amountTitle;

  @NonNull
  public final TextView fee;

  private CashDeskHeaderBinding(@NonNull RelativeLayout root, @NonNull LinearLayout details,
      @NonNull TextView amount, @NonNull TextView amountTitle, @NonNull TextView fee) {
    this.root = root;
    this.details = details;
    this.amount = amount;
    this.amountTitle = amountTitle;
    this.fee = fee;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CashDeskHeaderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand keeps the returned root as the inflated view
    // rather than the parent; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(CashDeskResources.LayoutRes.view_cash_desk_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashDeskHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id naming
    // the first missing view in this order, which the exception then reports by resource name.
    missingId: {
      id = CashDeskResources.Id.llDetails;
      LinearLayout details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = CashDeskResources.Id.tvAmount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = CashDeskResources.Id.tvAmountTitle;
      TextView amountTitle = ViewBindings.findChildViewById(rootView, id);
      if (amountTitle == null) {
        break missingId;
      }

      id = CashDeskResources.Id.tvFee;
      TextView fee = ViewBindings.findChildViewById(rootView, id);
      if (fee == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a RelativeLayout.
      return new CashDeskHeaderBinding((RelativeLayout) rootView, details, amount, amountTitle,
          fee);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
