/*
 * View binding for a list item with a title, a second title and an enter icon: inflate creates the
 * item layout and bind finds the three views by ID, throwing with the name of the first one
 * missing. getRoot returns the ConstraintLayout root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;
import com.fenlarex.jalvitro.gatui.views.IconFontView;

public final class MineItemOaBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IconFontView enterIcon;

  @NonNull
  public final TextView secondTitle;

  @NonNull
  public final TextView title;

  private MineItemOaBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconFontView ifvEnter, @NonNull TextView tvSecondTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.enterIcon = ifvEnter;
    this.secondTitle = tvSecondTitle;
    this.title = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineItemOaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so bind receives the item root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_mine_item_oa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineItemOaBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID before looking it up, so after a break the code below this block
    // reports exactly the view not found.
    missingId: {
      id = R.id.ifvEnter;
      IconFontView ifvEnter = ViewBindings.findChildViewById(rootView, id);
      if (ifvEnter == null) {
        break missingId;
      }

      id = R.id.tvSecondTitle;
      TextView tvSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's root must be that type.
      return new MineItemOaBinding((ConstraintLayout) rootView, ifvEnter, tvSecondTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
