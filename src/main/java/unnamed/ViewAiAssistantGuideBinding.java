/*
 * Binds the AI assistant guide layout's four required child views to typed fields. bind looks each
 * one up under the given root and stops at the first that is missing, throwing with that view's
 * resource name. If all four are found, it builds the binding around the root, which must be a
 * LinearLayout.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenlarex.R;

/**
 * Binding of R.layout.view_ai_assistant_guide: the guide's head image, its tag list and the skip and confirm buttons.
 */
public final class ViewAiAssistantGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final TextView skipButton;

  @NonNull
  public final ViewGroup tagContainer;

  private ViewAiAssistantGuideBinding(@NonNull LinearLayout rootView, @NonNull TextView confirmButton, @NonNull ImageView headImage, @NonNull TextView skipButton, @NonNull ViewGroup tagContainer) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.headImage = headImage;
    this.skipButton = skipButton;
    this.tagContainer = tagContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiAssistantGuideBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still names the view that was not found.
    // When several are missing, the lookup order confirmButton, headImage, skipButton,
    // tagContainer decides which one is reported.
    missingId: {
      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.headImage;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.skipButton;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.tagContainer;
      ViewGroup tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new ViewAiAssistantGuideBinding((LinearLayout) rootView, confirmButton, headImage, skipButton, tagContainer);
    }
    // For example, with no headImage child the exception message ends in the resource name of
    // R.id.headImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
