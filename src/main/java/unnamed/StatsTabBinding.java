/*
 * View binding for a LinearLayout that holds three tab texts and a divider view. bind finds them
 * in the order all, in, out, divider. It stops at the first one missing with a
 * NullPointerException naming that id's resource name, so a caller gets all four views or none.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;

public final class StatsTabBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final TextView allTab;

  @NonNull public final TextView inTab;

  @NonNull public final TextView outTab;

  @NonNull public final View divider;

  private StatsTabBinding(@NonNull LinearLayout rootView, @NonNull TextView allTab,
      @NonNull TextView inTab, @NonNull TextView outTab, @NonNull View divider) {
    this.rootView = rootView;
    this.allTab = allTab;
    this.inTab = inTab;
    this.outTab = outTab;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsTabBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this label skips the return, and id then still holds the failed id, which
    // the message reports.
    missingId: {
      id = R.id.tvAll;
      TextView allTab = ViewBindings.findChildViewById(rootView, id);
      if (allTab == null) {
        break missingId;
      }

      id = R.id.tvIn;
      TextView inTab = ViewBindings.findChildViewById(rootView, id);
      if (inTab == null) {
        break missingId;
      }

      id = R.id.tvOut;
      TextView outTab = ViewBindings.findChildViewById(rootView, id);
      if (outTab == null) {
        break missingId;
      }

      id = R.id.view;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new StatsTabBinding((LinearLayout) rootView, allTab, inTab, outTab, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
