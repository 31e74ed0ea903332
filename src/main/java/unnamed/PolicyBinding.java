/*
 * Binding for a LinearLayout root that holds two GatItemView rows. bind looks up each child by ID
 * and builds the binding only when both are found; otherwise it throws with the resource name of
 * the missing ID.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;
import com.fenlarex.jalvitro.gatui.views.item.GatItemView;

public final class PolicyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final GatItemView givePrivacyPolicy;

  @NonNull
  public final GatItemView giveUserPolicy;

  private PolicyBinding(@NonNull LinearLayout rootView,
      @NonNull GatItemView givePrivacyPolicy, @NonNull GatItemView giveUserPolicy) {
    this.rootView = rootView;
    this.givePrivacyPolicy = givePrivacyPolicy;
    this.giveUserPolicy = giveUserPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PolicyBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.givePrivacyPolicy;
      GatItemView givePrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (givePrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.giveUserPolicy;
      GatItemView giveUserPolicy = ViewBindings.findChildViewById(rootView, id);
      if (giveUserPolicy == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so binding any other view type throws
      // ClassCastException.
      return new PolicyBinding((LinearLayout) rootView, givePrivacyPolicy, giveUserPolicy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
