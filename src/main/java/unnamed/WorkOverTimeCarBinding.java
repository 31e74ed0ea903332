/*
 * Binds the overtime car card, whose LinearLayout root holds the title, subtitle, cost and action
 * button texts; the card's image has no field here. The only inflate takes three arguments and
 * ends in bind. bind finds the four texts in order and throws, naming the first id it cannot find.
 * The meals card adapter also inflates this binding for its own card.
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
 * Binding of R.layout.layout_ai_chat_item_work_overtime_car: the overtime car card (image, title, subtitle, cost, one button).
 */
public final class WorkOverTimeCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView cost;

  @NonNull
  public final TextView actionButton;

  private WorkOverTimeCarBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView cost, @NonNull TextView actionButton) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.cost = cost;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkOverTimeCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached and added by hand, so getRoot returns the card itself. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_ai_chat_item_work_overtime_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkOverTimeCarBinding bind(@NonNull View rootView) {
    // id keeps the lookup under way. If cost and actionButton are both missing, the message names
    // cost, which is checked first.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.cost;
      TextView cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.actionButton;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new WorkOverTimeCarBinding((LinearLayout) rootView, title, subtitle, cost, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
