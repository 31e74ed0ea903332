/*
 * Wraps one red-packet row. inflate builds it from R.layout.item_red_packet, and bind collects its
 * content container, its background view and five text views for name, validity, amount, rule and
 * status, which callers then fill or restyle directly. Both inflate overloads go through bind, so
 * a row is never returned with a view missing.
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
 * Binding of R.layout.item_red_packet.
 */
public final class ItemRedPacketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * This is a plain View, so without a cast only View methods such as background or visibility are
   * available.
   */
  @NonNull
  public final View viewBackground;

  @NonNull
  public final TextView tvPacketName;

  @NonNull
  public final TextView tvValidity;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvRuleDesc;

  @NonNull
  public final TextView tvStatusDesc;

  private ItemRedPacketBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutContent, @NonNull View viewBackground, @NonNull TextView tvPacketName, @NonNull TextView tvValidity, @NonNull TextView tvAmount, @NonNull TextView tvRuleDesc, @NonNull TextView tvStatusDesc) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.viewBackground = viewBackground;
    this.tvPacketName = tvPacketName;
    this.tvValidity = tvValidity;
    this.tvAmount = tvAmount;
    this.tvRuleDesc = tvRuleDesc;
    this.tvStatusDesc = tvStatusDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRedPacketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent, when given, only supplies layout params during inflation. With attachToParent true
    // it must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedPacketBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in declaration order and break at the first null, so id holds the id
    // of the view that was missing. For example, a layout without tvValidity fails there even if
    // tvAmount is also gone.
    missingId: {
      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.viewBackground;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.tvPacketName;
      TextView tvPacketName = ViewBindings.findChildViewById(rootView, id);
      if (tvPacketName == null) {
        break missingId;
      }

      id = R.id.tvValidity;
      TextView tvValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvValidity == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvRuleDesc;
      TextView tvRuleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleDesc == null) {
        break missingId;
      }

      id = R.id.tvStatusDesc;
      TextView tvStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDesc == null) {
        break missingId;
      }

      return new ItemRedPacketBinding((LinearLayout) rootView, layoutContent, viewBackground, tvPacketName, tvValidity, tvAmount, tvRuleDesc, tvStatusDesc);
    }
    // getResourceName turns the numeric id into its readable name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
