/*
 * Holds the views of the style picker card, built from layout_ai_chat_item_switch_style. inflate
 * creates the view unattached, adds it to the parent when asked, and hands it to bind. bind looks
 * up touchView, llParent and submitButton in that order and throws with the first id it cannot
 * find.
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
 * Binding of R.layout.layout_ai_chat_item_switch_style: the style picker card (a scrolling row of styles in llParent, a submit button).
 */
public final class ChatSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View touchView;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView submitButton;

  private ChatSwitchBinding(@NonNull LinearLayout rootView, @NonNull View touchView, @NonNull LinearLayout llParent, @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.touchView = touchView;
    this.llParent = llParent;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false and calling addView below keeps the inflated layout root as the value
    // passed to bind. If attachToParent is true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_ai_chat_item_switch_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatSwitchBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the missing view's id.
    // getResourceName then turns it into the name shown in the message.
    missingId: {
      id = R.id.touchView;
      View touchView = ViewBindings.findChildViewById(rootView, id);
      if (touchView == null) {
        break missingId;
      }

      id = R.id.llParent;
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.submitButton;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout to match getRoot. A layout with a different root class
      // fails here with a ClassCastException.
      return new ChatSwitchBinding((LinearLayout) rootView, touchView, llParent, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
