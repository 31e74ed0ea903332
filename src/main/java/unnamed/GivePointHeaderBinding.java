/*
 * Holds typed references to the points header: the points value, its expiry line, the exchange
 * entry and the due-reminder row with its text and more link, under a LinearLayout root. inflate
 * creates R.layout.give_point_header and passes its root to bind, which looks up the six children
 * in order and throws on the first one absent. Field names differ from the layout ids, so the
 * layout must contain the ids used in bind, not the field names.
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
 * Binding of R.layout.give_point_header: the points balance, its expiry line, the exchange entry and the due reminder.
 */
public final class GivePointHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.tvIntegral; if the view is missing, the error names that id, not this field.
   */
  @NonNull
  public final TextView integralText;

  @NonNull
  public final TextView expireInfoText;

  @NonNull
  public final LinearLayout pointExchangeLayout;

  @NonNull
  public final LinearLayout dueReminderLayout;

  @NonNull
  public final TextView dueReminderText;

  @NonNull
  public final TextView dueReminderMore;

  private GivePointHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView integralText, @NonNull TextView expireInfoText, @NonNull LinearLayout pointExchangeLayout, @NonNull LinearLayout dueReminderLayout, @NonNull TextView dueReminderText, @NonNull TextView dueReminderMore) {
    this.rootView = rootView;
    this.integralText = integralText;
    this.expireInfoText = expireInfoText;
    this.pointExchangeLayout = pointExchangeLayout;
    this.dueReminderLayout = dueReminderLayout;
    this.dueReminderText = dueReminderText;
    this.dueReminderMore = dueReminderMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing null and false inflates the header unattached; true adds it to parent by hand, so
   * parent must then not be null.
   */
  @NonNull
  public static GivePointHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.give_point_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GivePointHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvIntegral;
      TextView integralText = ViewBindings.findChildViewById(rootView, id);
      if (integralText == null) {
        break missingId;
      }

      // The expiry line's id is tvExpireInfo, while its field is expireInfoText.
      id = R.id.tvExpireInfo;
      TextView expireInfoText = ViewBindings.findChildViewById(rootView, id);
      if (expireInfoText == null) {
        break missingId;
      }

      id = R.id.llPointExchange;
      LinearLayout pointExchangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointExchangeLayout == null) {
        break missingId;
      }

      id = R.id.dueReminderLayout;
      LinearLayout dueReminderLayout = ViewBindings.findChildViewById(rootView, id);
      if (dueReminderLayout == null) {
        break missingId;
      }

      id = R.id.tvDueReminder;
      TextView dueReminderText = ViewBindings.findChildViewById(rootView, id);
      if (dueReminderText == null) {
        break missingId;
      }

      id = R.id.dueReminderMore;
      TextView dueReminderMore = ViewBindings.findChildViewById(rootView, id);
      if (dueReminderMore == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the cast expects the inflated root to be a
      // LinearLayout.
      return new GivePointHeaderBinding((LinearLayout) rootView, integralText, expireInfoText, pointExchangeLayout, dueReminderLayout, dueReminderText, dueReminderMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
