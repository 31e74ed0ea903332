/*
 * Wraps an already inflated corporate dining view tree in typed fields. Only bind is offered, so
 * the caller inflates the layout itself. bind checks the four children in field order and builds
 * the binding only when all are present.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;
import com.fenlarex.jalvitro.pull2refresh.PtrRecyclerView;

/**
 * Binding of R.layout.activity_corporate_dining: the meal expense list, the selection summary and the confirm button.
 */
public final class ActivityCorporateDiningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PtrRecyclerView recyclerView;

  @NonNull
  public final TextView tvSelected;

  @NonNull
  public final TextView tvSettlementAmount;

  @NonNull
  public final TextView confirmText;

  private ActivityCorporateDiningBinding(@NonNull LinearLayout rootView, @NonNull PtrRecyclerView recyclerView, @NonNull TextView tvSelected, @NonNull TextView tvSettlementAmount, @NonNull TextView confirmText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvSelected = tvSelected;
    this.tvSettlementAmount = tvSettlementAmount;
    this.confirmText = confirmText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCorporateDiningBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a child is absent the break leaves id naming that
    // child; a layout lacking confirmText fails here after the first three were found.
    missingId: {
      id = R.id.recyclerView;
      PtrRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvSelected;
      TextView tvSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvSelected == null) {
        break missingId;
      }

      id = R.id.tvSettlementAmount;
      TextView tvSettlementAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSettlementAmount == null) {
        break missingId;
      }

      id = R.id.confirmText;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout throws
      // ClassCastException.
      return new ActivityCorporateDiningBinding((LinearLayout) rootView, recyclerView, tvSelected, tvSettlementAmount, confirmText);
    }
    // getResourceName turns the int id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
