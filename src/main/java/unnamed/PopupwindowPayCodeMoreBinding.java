/*
 * Gives typed access to the three menu entries of an inflated layout. Only bind is offered, so the
 * caller inflates the layout and passes its root. The entries are looked up in the order use
 * guide, pause use, cancel. The first entry not found ends the lookup with a NullPointerException
 * that carries its resource name.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;

/**
 * Binding of R.layout.popupwindow_pay_code_more: the pay code's "more" menu (use guide, pause use,
 * cancel).
 */
public final class PopupwindowPayCodeMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvUseGuide;

  @NonNull
  public final TextView tvPauseUse;

  @NonNull
  public final TextView tvCancel;

  /**
   * Private, so instances only come from bind after all three entries were found.
   */
  private PopupwindowPayCodeMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView tvUseGuide,
      @NonNull TextView tvPauseUse, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.tvUseGuide = tvUseGuide;
    this.tvPauseUse = tvPauseUse;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowPayCodeMoreBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on failure it holds the id that was not found.
    int id;
    missingId: {
      id = R.id.tvUseGuide;
      TextView tvUseGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvUseGuide == null) {
        break missingId;
      }

      id = R.id.tvPauseUse;
      TextView tvPauseUse = ViewBindings.findChildViewById(rootView, id);
      if (tvPauseUse == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new PopupwindowPayCodeMoreBinding((LinearLayout) rootView, tvUseGuide, tvPauseUse, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
