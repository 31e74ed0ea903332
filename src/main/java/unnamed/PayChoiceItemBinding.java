/*
 * Inflates or wraps one pay choice row and hands out its six child views as final fields. Each
 * inflate call inflates without attaching, adds the row to the parent itself when asked, then goes
 * through bind. bind looks up each child by id in layout order and builds the binding only when
 * all six are found. The first missing id stops the lookup and is reported by resource name in a
 * NullPointerException, so a layout that drops or renames a child fails at bind time rather than
 * later.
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

/**
 * Binding of R.layout.pay_choice_item: one asset row of the pay choice popup (icon, name, balance,
 * point rate, check box and the divider under it).
 */
public final class PayChoiceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView rate;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final View divider;

  private PayChoiceItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView name, @NonNull TextView balance, @NonNull TextView rate,
      @NonNull CheckBox checkBox, @NonNull View divider) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.balance = balance;
    this.rate = rate;
    this.checkBox = checkBox;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the returned view the row itself rather than the
    // parent; when attachToParent is true the parent must not be null, or addView fails.
    View root = inflater.inflate(R.layout.pay_choice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayChoiceItemBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names the child that was not found.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.rate;
      TextView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind only accepts a row whose root view is one.
      return new PayChoiceItemBinding((LinearLayout) rootView, icon, name, balance, rate, checkBox,
          divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
