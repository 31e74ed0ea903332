/*
 * Gives typed access to the cancel text, the confirm text and the street wheel of a layout that is
 * already inflated. There is no inflate method, so callers inflate the layout and pass its root to
 * bind. bind looks the three children up in that order and throws a NullPointerException naming
 * the first missing id. The root is cast to LinearLayout.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenlarex.R;
import com.fenlarex.view.WheelView;

/**
 * Binding of R.layout.pop_select_street: cancel and confirm above the wheel of streets.
 */
public final class PopSelectStreetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView confirmView;

  @NonNull
  public final WheelView wheelView;

  /**
   * Private, so only bind creates instances, and only once each view has been found.
   */
  private PopSelectStreetBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelView, @NonNull TextView confirmView, @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.confirmView = confirmView;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSelectStreetBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id still set, so control reaches the error that names that
    // view.
    missingId: {
      id = R.id.cancelView;
      TextView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.confirmView;
      TextView confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = R.id.wheelView;
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type fails the cast.
      return new PopSelectStreetBinding((LinearLayout) rootView, cancelView, confirmView, wheelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
