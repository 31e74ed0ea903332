/*
 * Looks up the title text and the other-pay container inside an inflated view_cash_channel layout
 * and keeps them as fields. It fails at bind time when either view is absent, not when a field is
 * first used.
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
 * Binding for the view_cash_channel layout: the other-pay title and its channel rows.
 */
public final class CashChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout llOtherPay;

  private CashChannelBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull LinearLayout llOtherPay) {
    this.rootView = rootView;
    this.title = title;
    this.llOtherPay = llOtherPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout's own root is returned; it is added to parent
    // afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_cash_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashChannelBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out of this block on a miss, which leaves id set to the view that was not
    // found.
    missingId: {
      id = R.id.tvChannelTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.llOtherPay;
      LinearLayout llOtherPay = ViewBindings.findChildViewById(rootView, id);
      if (llOtherPay == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new CashChannelBinding((LinearLayout) rootView, title, llOtherPay);
    }
    // Names the missing view in the NullPointerException by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
