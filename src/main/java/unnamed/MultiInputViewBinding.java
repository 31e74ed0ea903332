/*
 * View binding for the multi-line input block: inflate builds the layout unattached, and bind
 * looks up the edit text and the counter by id and wraps them with the root, which serves as both
 * root and container.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding of R.layout.multi_input_view: the content block of GatMultiInputView (the multi-line
 * edit text and its "typed/max" counter).
 */
public final class MultiInputViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditText content;

  @NonNull
  public final TextView numberLimit;

  private MultiInputViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull EditText content, @NonNull TextView numberLimit) {
    this.rootView = rootView;
    this.container = container;
    this.content = content;
    this.numberLimit = numberLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so bind receives the layout's own root;
    // attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.multi_input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiInputViewBinding bind(@NonNull View rootView) {
    int id;
    // Only content and numberLimit are looked up; the first one missing leaves id set for the
    // error message.
    missingId: {
      id = R.id.content;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.numberLimit;
      TextView numberLimit = ViewBindings.findChildViewById(rootView, id);
      if (numberLimit == null) {
        break missingId;
      }

      // container is the root itself rather than a child found by id, so both fields hold the same
      // LinearLayout, and the cast fails if the layout's root is another type.
      LinearLayout container = (LinearLayout) rootView;
      return new MultiInputViewBinding((LinearLayout) rootView, container, content, numberLimit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
