/*
 * Holds direct references to the views of the all-assets card layout, whose root is a CardView.
 * inflate builds the layout and, when asked, attaches it to the parent. bind then looks up twelve
 * child views by id. It either returns a binding holding all of them or throws, naming the first
 * id that was not found. All fields are final and set once in the private constructor, so a
 * binding can only come from bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;
import com.fenlarex.jalvitro.gatui.views.IconFontView;

public final class ItemMineAllAssetsViewBinding implements ViewBinding {
  /**
   * The layout's root view; getRoot returns this same instance.
   */
  @NonNull
  public final CardView root;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final GridLayout gridContent;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final RelativeLayout llContainer;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llMyBlessing;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * Typed as a plain View, so any view carrying this id satisfies the lookup.
   */
  @NonNull
  public final View redPoint;

  @NonNull
  public final RelativeLayout rlMyBlessing;

  @NonNull
  public final TextView tvAll;

  /**
   * Typed as the app's icon-font view, so the view with this id must be an IconFontView or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final IconFontView tvAllIcon;

  @NonNull
  public final TextView tvTitle;

  private ItemMineAllAssetsViewBinding(@NonNull CardView rootView, @NonNull ImageView bgImage,
      @NonNull GridLayout gridContent, @NonNull LinearLayout llAll,
      @NonNull RelativeLayout llContainer, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llMyBlessing, @NonNull LinearLayout llTitle, @NonNull View redPoint,
      @NonNull RelativeLayout rlMyBlessing, @NonNull TextView tvAll,
      @NonNull IconFontView tvAllIcon, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.bgImage = bgImage;
    this.gridContent = gridContent;
    this.llAll = llAll;
    this.llContainer = llContainer;
    this.llContent = llContent;
    this.llMyBlessing = llMyBlessing;
    this.llTitle = llTitle;
    this.redPoint = redPoint;
    this.rlMyBlessing = rlMyBlessing;
    this.tvAll = tvAll;
    this.tvAllIcon = tvAllIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static ItemMineAllAssetsViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root afterwards, so bind always receives the
    // layout root rather than the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_mine_item_all_assets_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineAllAssetsViewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was missing.
    int id;
    // Each lookup breaks out of this block on the first null, which skips the later lookups. Only
    // a complete set reaches the return inside.
    missingId: {
      id = R.id.bgImage;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.gridContent;
      GridLayout gridContent = ViewBindings.findChildViewById(rootView, id);
      if (gridContent == null) {
        break missingId;
      }

      id = R.id.llAll;
      LinearLayout llAll = ViewBindings.findChildViewById(rootView, id);
      if (llAll == null) {
        break missingId;
      }

      id = R.id.llContainer;
      RelativeLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llMyBlessing;
      LinearLayout llMyBlessing = ViewBindings.findChildViewById(rootView, id);
      if (llMyBlessing == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.redPoint;
      View redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.rlMyBlessing;
      RelativeLayout rlMyBlessing = ViewBindings.findChildViewById(rootView, id);
      if (rlMyBlessing == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvAllIcon;
      IconFontView tvAllIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvAllIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to CardView, so binding a view whose root is another type throws
      // ClassCastException.
      return new ItemMineAllAssetsViewBinding((CardView) rootView, bgImage, gridContent, llAll,
          llContainer, llContent, llMyBlessing, llTitle, redPoint, rlMyBlessing, tvAll, tvAllIcon,
          tvTitle);
    }
    // Reached only through a break. The resource name of the missing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
