/*
 * Holds the root LinearLayout of item_pay_red_package and nine required child views: two layouts,
 * six text views and a check icon. Both inflate overloads inflate the layout unattached and pass
 * the root to bind. bind looks each child up by id in declaration order and throws on the first
 * one missing, naming it. The constructor is private, so bind is the only way to get an instance.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;

/**
 * Binding of R.layout.item_pay_red_package: one red package with its amount, name, rules, time and check icon.
 */
public final class RedPackageItemBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final LinearLayout itemBackground;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView ruleDescText;

  @NonNull
  public final TextView statusDescText;

  @NonNull
  public final TextView timeDescText;

  @NonNull
  public final TextView notAvailableDescText;

  @NonNull
  public final ImageView checkIcon;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is null.
   */
  private RedPackageItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemContainer, @NonNull LinearLayout itemBackground, @NonNull TextView amountText, @NonNull TextView nameText, @NonNull TextView ruleDescText, @NonNull TextView statusDescText, @NonNull TextView timeDescText, @NonNull TextView notAvailableDescText, @NonNull ImageView checkIcon) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.itemBackground = itemBackground;
    this.amountText = amountText;
    this.nameText = nameText;
    this.ruleDescText = ruleDescText;
    this.statusDescText = statusDescText;
    this.timeDescText = timeDescText;
    this.notAvailableDescText = notAvailableDescText;
    this.checkIcon = checkIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and without attaching.
   */
  @NonNull
  public static RedPackageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedPackageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root; it is added to parent by hand only
    // when asked.
    View root = inflater.inflate(R.layout.item_pay_red_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedPackageItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the missing view.
    int id;
    // Any break skips the constructor call and falls through to the throw.
    missingId: {
      // Lookups run in declaration order: if both nameText and checkIcon were missing, the error
      // would name nameText.
      id = R.id.itemContainer;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.itemBackground;
      LinearLayout itemBackground = ViewBindings.findChildViewById(rootView, id);
      if (itemBackground == null) {
        break missingId;
      }

      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.ruleDescText;
      TextView ruleDescText = ViewBindings.findChildViewById(rootView, id);
      if (ruleDescText == null) {
        break missingId;
      }

      id = R.id.statusDescText;
      TextView statusDescText = ViewBindings.findChildViewById(rootView, id);
      if (statusDescText == null) {
        break missingId;
      }

      id = R.id.timeDescText;
      TextView timeDescText = ViewBindings.findChildViewById(rootView, id);
      if (timeDescText == null) {
        break missingId;
      }

      id = R.id.notAvailableDescText;
      TextView notAvailableDescText = ViewBindings.findChildViewById(rootView, id);
      if (notAvailableDescText == null) {
        break missingId;
      }

      id = R.id.checkIcon;
      // checkIcon is the last lookup, so finding it means all nine children exist.
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new RedPackageItemBinding((LinearLayout) rootView, itemContainer, itemBackground, amountText, nameText, ruleDescText, statusDescText, timeDescText, notAvailableDescText, checkIcon);
    }
    // getResourceName gives a name of the form package:id/timeDescText for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
