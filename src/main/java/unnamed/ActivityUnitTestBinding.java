/*
 * Wraps an inflated view tree in typed fields after checking that its button exists. bind alone is
 * offered, so inflating is the caller's job.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding of R.layout.activity_unit_test: the manual biometric prompt screen: one button that opens the prompt.
 */
public final class ActivityUnitTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPrompt;

  private ActivityUnitTestBinding(@NonNull LinearLayout rootView, @NonNull Button btnPrompt) {
    this.rootView = rootView;
    this.btnPrompt = btnPrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnitTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnPrompt;
      // When btnPrompt is absent, the break goes to the throw, which names this id's resource.
      Button btnPrompt = ViewBindings.findChildViewById(rootView, id);
      if (btnPrompt == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this unchecked cast with ClassCastException.
      return new ActivityUnitTestBinding((LinearLayout) rootView, btnPrompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
