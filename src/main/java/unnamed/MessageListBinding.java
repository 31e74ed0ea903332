/*
 * View binding for the message list card: inflate builds the layout without attaching it, and bind
 * looks up the one required child by id and wraps it together with the root, which must be a
 * LinearLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenlarex.R;

/**
 * Binding of R.layout.layout_ai_chat_item_message_list: the message list card, its rows added into llMessages.
 */
public final class MessageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMessages;

  private MessageListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMessages) {
    this.rootView = rootView;
    this.llMessages = llMessages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater does not attach the view and it is added separately, so bind always receives
    // the layout's own root; a null parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.layout_ai_chat_item_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this labelled block with id still set, so the exception
    // message names the resource that was not found.
    missingId: {
      id = R.id.llMessages;
      LinearLayout llMessages = ViewBindings.findChildViewById(rootView, id);
      if (llMessages == null) {
        break missingId;
      }

      return new MessageListBinding((LinearLayout) rootView, llMessages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
