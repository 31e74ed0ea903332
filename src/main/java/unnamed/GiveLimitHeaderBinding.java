/*
 * Holds typed references to the limit header under a LinearLayout root. The one-argument inflate
 * calls the three-argument one with no parent; that one inflates R.layout.give_limit_header and
 * hands the root to bind. bind looks up all seven children in order and returns a binding only
 * when each is found, or throws naming the first one missing.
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
 * Binding of R.layout.give_limit_header: the limit balance with its exchange entry, usage hint and notice, then the due reminder.
 */
public final class GiveLimitHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final LinearLayout llPointExchange;

  @NonNull
  public final LinearLayout llHint;

  @NonNull
  public final TextView tvBalanceNotice;

  @NonNull
  public final LinearLayout dueReminderLayout;

  @NonNull
  public final TextView tvDueReminder;

  @NonNull
  public final TextView dueReminderMore;

  private GiveLimitHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvIntegral, @NonNull LinearLayout llPointExchange, @NonNull LinearLayout llHint, @NonNull TextView tvBalanceNotice, @NonNull LinearLayout dueReminderLayout, @NonNull TextView tvDueReminder, @NonNull TextView dueReminderMore) {
    this.rootView = rootView;
    this.tvIntegral = tvIntegral;
    this.llPointExchange = llPointExchange;
    this.llHint = llHint;
    this.tvBalanceNotice = tvBalanceNotice;
    this.dueReminderLayout = dueReminderLayout;
    this.tvDueReminder = tvDueReminder;
    this.dueReminderMore = dueReminderMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has no container to build the root's layout parameters from,
   * and nothing is attached; the caller places the view itself.
   */
  @NonNull
  public static GiveLimitHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiveLimitHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on: the inflater never attaches, and the root is added by hand
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.give_limit_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiveLimitHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tvIntegral, llPointExchange, dueReminderLayout, tvDueReminder and dueReminderMore are the
      // same ids GivePointHeaderBinding reads; this binding also needs llHint and tvBalanceNotice.
      id = R.id.tvIntegral;
      TextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.llPointExchange;
      LinearLayout llPointExchange = ViewBindings.findChildViewById(rootView, id);
      if (llPointExchange == null) {
        break missingId;
      }

      id = R.id.llHint;
      LinearLayout llHint = ViewBindings.findChildViewById(rootView, id);
      if (llHint == null) {
        break missingId;
      }

      id = R.id.tvBalanceNotice;
      TextView tvBalanceNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceNotice == null) {
        break missingId;
      }

      id = R.id.dueReminderLayout;
      LinearLayout dueReminderLayout = ViewBindings.findChildViewById(rootView, id);
      if (dueReminderLayout == null) {
        break missingId;
      }

      id = R.id.tvDueReminder;
      TextView tvDueReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvDueReminder == null) {
        break missingId;
      }

      id = R.id.dueReminderMore;
      TextView dueReminderMore = ViewBindings.findChildViewById(rootView, id);
      if (dueReminderMore == null) {
        break missingId;
      }

      return new GiveLimitHeaderBinding((LinearLayout) rootView, tvIntegral, llPointExchange, llHint, tvBalanceNotice, dueReminderLayout, tvDueReminder, dueReminderMore);
    }
    // id holds the last id assigned before the break. For example, if llHint is absent, tvIntegral
    // and llPointExchange were found, and the message names llHint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
