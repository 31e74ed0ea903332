/*
 * Binds the corporate dining expense row. inflate creates the row from its layout, and bind looks
 * up nine children in a fixed order and wraps them with the LinearLayout root. The fields are the
 * only link between the layout and whatever fills the row. Adding or renaming an id in the layout
 * needs matching changes to the fields, the constructor and bind.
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
 * Binding of R.layout.item_corporate_dining: one meal expense with its sender tags, validity, number and select mark.
 */
public final class ItemCorporateDiningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvExpenseTitle;

  @NonNull
  public final TextView tvExpenseDesc;

  @NonNull
  public final TextView tvAmount;

  /**
   * Must be a LinearLayout in the layout, because the assignment in bind casts the found view to
   * that type and throws ClassCastException otherwise.
   */
  @NonNull
  public final LinearLayout flSenderName;

  /**
   * Held as a plain View, so the layout may use any view type for this id without breaking bind.
   */
  @NonNull
  public final View flMealTicketIcon;

  @NonNull
  public final TextView tvValidity;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final TextView sCash;

  private ItemCorporateDiningBinding(@NonNull LinearLayout rootView, @NonNull TextView tvExpenseTitle, @NonNull TextView tvExpenseDesc, @NonNull TextView tvAmount, @NonNull LinearLayout flSenderName, @NonNull View flMealTicketIcon, @NonNull TextView tvValidity, @NonNull TextView tvNumber, @NonNull LinearLayout llSelect, @NonNull TextView sCash) {
    this.rootView = rootView;
    this.tvExpenseTitle = tvExpenseTitle;
    this.tvExpenseDesc = tvExpenseDesc;
    this.tvAmount = tvAmount;
    this.flSenderName = flSenderName;
    this.flMealTicketIcon = flMealTicketIcon;
    this.tvValidity = tvValidity;
    this.tvNumber = tvNumber;
    this.llSelect = llSelect;
    this.sCash = sCash;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCorporateDiningBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent; the caller adds the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCorporateDiningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater in every case, and attaching happens below through addView.
    // That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_corporate_dining, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCorporateDiningBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in field order, and the first one missing ends the search. With
    // tvAmount and sCash both absent, id still holds tvAmount, so only that name is reported.
    missingId: {
      id = R.id.tvExpenseTitle;
      TextView tvExpenseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExpenseTitle == null) {
        break missingId;
      }

      id = R.id.tvExpenseDesc;
      TextView tvExpenseDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvExpenseDesc == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.flSenderName;
      LinearLayout flSenderName = ViewBindings.findChildViewById(rootView, id);
      if (flSenderName == null) {
        break missingId;
      }

      id = R.id.flMealTicketIcon;
      View flMealTicketIcon = ViewBindings.findChildViewById(rootView, id);
      if (flMealTicketIcon == null) {
        break missingId;
      }

      id = R.id.tvValidity;
      TextView tvValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvValidity == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.llSelect;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.sCash;
      TextView sCash = ViewBindings.findChildViewById(rootView, id);
      if (sCash == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The root cast fails if the layout's top
      // element is not a LinearLayout.
      return new ItemCorporateDiningBinding((LinearLayout) rootView, tvExpenseTitle, tvExpenseDesc, tvAmount, flSenderName, flMealTicketIcon, tvValidity, tvNumber, llSelect, sCash);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
