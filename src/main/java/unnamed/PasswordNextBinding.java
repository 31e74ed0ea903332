/*
 * View binding for a layout rooted in a LinearLayout that holds a RoundButton btnNext and a
 * GatInputView ilPwd; bind looks up the children and builds the binding through the private
 * constructor.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.jalvitro.gatui.views.RoundButton;
import com.fenlarex.jalvitro.gatui.views.input.GatInputView;

public final class PasswordNextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundButton btnNext;

  @NonNull
  public final GatInputView ilPwd;

  @NonNull
  public final LinearLayout container;

  private PasswordNextBinding(@NonNull LinearLayout rootView, @NonNull RoundButton btnNext,
      @NonNull GatInputView ilPwd, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ilPwd = ilPwd;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordNextBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a child is missing the break leaves id on that child
    // and the exception below names it, e.g. the resource name of R.id.ilPwd when only that view
    // is absent.
    missingId: {
      id = R.id.btnNext;
      RoundButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ilPwd;
      GatInputView ilPwd = ViewBindings.findChildViewById(rootView, id);
      if (ilPwd == null) {
        break missingId;
      }

      // container is the root view cast again, the same object as rootView.
      LinearLayout container = (LinearLayout) rootView;

      return new PasswordNextBinding((LinearLayout) rootView, btnNext, ilPwd, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
