/*
 * Holds typed references to the views of R.layout.gat_limit_header, so callers need no lookups of
 * their own. inflate builds the layout without attaching it, adds it to the parent itself when
 * asked, and hands the root to bind. bind looks up each of the eight child views by id in a fixed
 * order and builds the binding only when all of them are found. The first view that is missing
 * stops the search, and its resource name goes into the thrown exception.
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
 * Binding of R.layout.gat_limit_header: the limit amount, its expiry line and exchange button, the settlement-change notice and the due reminder.
 */
public final class HeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView expireInfoText;

  @NonNull
  public final TextView exchangeButton;

  @NonNull
  public final LinearLayout settleChangeNoticeContainer;

  @NonNull
  public final TextView settleChangeNoticeText;

  @NonNull
  public final LinearLayout dueReminderContainer;

  @NonNull
  public final TextView dueReminderText;

  @NonNull
  public final TextView viewAllButton;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private HeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView amountText, @NonNull TextView expireInfoText, @NonNull TextView exchangeButton, @NonNull LinearLayout settleChangeNoticeContainer, @NonNull TextView settleChangeNoticeText, @NonNull LinearLayout dueReminderContainer, @NonNull TextView dueReminderText, @NonNull TextView viewAllButton) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.expireInfoText = expireInfoText;
    this.exchangeButton = exchangeButton;
    this.settleChangeNoticeContainer = settleChangeNoticeContainer;
    this.settleChangeNoticeText = settleChangeNoticeText;
    this.dueReminderContainer = dueReminderContainer;
    this.dueReminderText = dueReminderText;
    this.viewAllButton = viewAllButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply the root's layout params.
    // Attaching separately means bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.gat_limit_header, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.tvAmount;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.tvExpireInfo;
      TextView expireInfoText = ViewBindings.findChildViewById(rootView, id);
      if (expireInfoText == null) {
        break missingId;
      }

      id = R.id.tvExchange;
      TextView exchangeButton = ViewBindings.findChildViewById(rootView, id);
      if (exchangeButton == null) {
        break missingId;
      }

      id = R.id.llSettleChangeNotice;
      LinearLayout settleChangeNoticeContainer = ViewBindings.findChildViewById(rootView, id);
      if (settleChangeNoticeContainer == null) {
        break missingId;
      }

      id = R.id.tvSettleChangeNotice;
      TextView settleChangeNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (settleChangeNoticeText == null) {
        break missingId;
      }

      id = R.id.dueReminderLayout;
      LinearLayout dueReminderContainer = ViewBindings.findChildViewById(rootView, id);
      if (dueReminderContainer == null) {
        break missingId;
      }

      id = R.id.tvDueReminder;
      TextView dueReminderText = ViewBindings.findChildViewById(rootView, id);
      if (dueReminderText == null) {
        break missingId;
      }

      id = R.id.dueReminderMore;
      TextView viewAllButton = ViewBindings.findChildViewById(rootView, id);
      if (viewAllButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new HeaderBinding((LinearLayout) rootView, amountText, expireInfoText, exchangeButton, settleChangeNoticeContainer, settleChangeNoticeText, dueReminderContainer, dueReminderText, viewAllButton);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
