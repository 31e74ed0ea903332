/*
 * Holds typed references to the views of a voucher list item: an icon, title, description, fee and
 * a "new" label inside a RelativeLayout root. inflate builds the layout and hands it to bind,
 * which looks up each child by id in a fixed order. The binding is built only when every lookup
 * succeeds. The first id that is not found is turned into its resource name and reported in a
 * NullPointerException, so a layout without one of these views fails at bind time rather than on
 * later use.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;
import com.fenlarex.jalvitro.roundcorner.RoundCornerImageView;

public final class ElectronicCardVoucherBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RoundCornerImageView icon;

  /**
   * Same object as rootView, because bind fills this field by casting the root itself.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView descView;

  @NonNull
  public final TextView feeView;

  @NonNull
  public final TextView newLabelView;

  @NonNull
  public final TextView titleView;

  private ElectronicCardVoucherBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundCornerImageView icon, @NonNull RelativeLayout container,
      @NonNull TextView descView, @NonNull TextView feeView, @NonNull TextView newLabelView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
    this.descView = descView;
    this.feeView = feeView;
    this.newLabelView = newLabelView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElectronicCardVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the root is added by hand only when asked. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_electronic_card_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElectronicCardVoucherBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the view it was looking for,
    // and the code after the block reports that id.
    missingId: {
      id = R.id.ivIcon;
      RoundCornerImageView icon = (RoundCornerImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root doubles as the container, so this step needs no lookup and cannot fail.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tvDesc;
      TextView descView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.tvFee;
      TextView feeView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (feeView == null) {
        break missingId;
      }

      id = R.id.tvNew;
      TextView newLabelView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newLabelView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ElectronicCardVoucherBinding((RelativeLayout) rootView, icon, container, descView,
          feeView, newLabelView, titleView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
