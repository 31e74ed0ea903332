/*
 * Gives typed access to the title, note and amount labels of a dining row, found by id. Both
 * inflate overloads create the row from R.layout.item_pay_corporate_dining and pass it to bind.
 * bind looks up each id in turn and either returns the binding or throws, naming the first id it
 * could not find.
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
 * Binding for the item_corporate_dining layout: one corporate dining (meal expense) row.
 */
public final class CorporateDiningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView amount;

  private CorporateDiningBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView note, @NonNull TextView amount) {
    this.rootView = rootView;
    this.title = title;
    this.note = note;
    this.amount = amount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CorporateDiningBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorporateDiningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build the root's layout params from it,
    // while attaching is left to addView below.
    View root = inflater.inflate(R.layout.item_pay_corporate_dining, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorporateDiningBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvDiningTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvDiningNote;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.tvDiningAmount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      // The root view must be a LinearLayout, or this cast throws a ClassCastException.
      return new CorporateDiningBinding((LinearLayout) rootView, title, note, amount);
    }
    // Reached only through a break, when id holds the lookup that failed. Its resource name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
