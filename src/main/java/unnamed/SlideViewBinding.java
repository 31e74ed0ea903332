/*
 * View binding for a RelativeLayout root that holds a content panel, a SlideView and a prompt
 * text. bind looks up the three children by id in that order. At the first one missing, it throws
 * a NullPointerException naming that id's resource name, so it never returns a partial binding.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.jalvitro.contacts.ui.widget.SlideView;

public final class SlideViewBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootLayout;

  @NonNull public final FrameLayout contentPanel;

  @NonNull public final SlideView slideView;

  @NonNull public final TextView promptText;

  private SlideViewBinding(@NonNull RelativeLayout rootLayout, @NonNull FrameLayout contentPanel,
      @NonNull SlideView slideView, @NonNull TextView promptText) {
    this.rootLayout = rootLayout;
    this.contentPanel = contentPanel;
    this.slideView = slideView;
    this.promptText = promptText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SlideViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path, and id still
    // holds the id that was not found.
    missingId: {
      id = LayoutIds.Id.content_panel;
      FrameLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = LayoutIds.Id.slide_view;
      SlideView slideView = ViewBindings.findChildViewById(rootView, id);
      if (slideView == null) {
        break missingId;
      }

      id = LayoutIds.Id.tv_prompt;
      TextView promptText = ViewBindings.findChildViewById(rootView, id);
      if (promptText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new SlideViewBinding((RelativeLayout) rootView, contentPanel, slideView, promptText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
