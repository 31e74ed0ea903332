/*
 * Holds typed references to an image-and-text row: an icon, two title lines, two content lines and
 * an arrow, under a RelativeLayout root. inflate creates the row from R.layout.gat_image_text_item
 * and hands it to bind, which looks up all six child views and keeps them in final fields. getRoot
 * returns the row itself, for adding to a list or parent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenlarex.R;
import com.fenlarex.jalvitro.gatui.views.IconFontView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Every field is non-null once a binding exists, because the only constructor is private and bind
 * reaches it only after each lookup has returned a view.
 */
public final class GatImageTextItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final TextView tvSecondTitle;

  @NonNull
  public final TextView tvMainContent;

  @NonNull
  public final TextView tvSecondContent;

  @NonNull
  public final IconFontView ifArrow;

  private GatImageTextItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvMainTitle, @NonNull TextView tvSecondTitle, @NonNull TextView tvMainContent, @NonNull TextView tvSecondContent, @NonNull IconFontView ifArrow) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvMainTitle = tvMainTitle;
    this.tvSecondTitle = tvSecondTitle;
    this.tvMainContent = tvMainContent;
    this.tvSecondContent = tvSecondContent;
    this.ifArrow = ifArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is always inflated with attach set to false, with parent used only for layout
   * parameters, then added by hand when attachToParent is true; that path needs a non-null parent.
   */
  @NonNull
  public static GatImageTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gat_image_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GatImageTextItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a null result breaks out with id naming the missing
    // view, and the thrown message reports only that one.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }
      id = R.id.tvMainTitle;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }
      id = R.id.tvSecondTitle;
      TextView tvSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTitle == null) {
        break missingId;
      }
      id = R.id.tvMainContent;
      TextView tvMainContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMainContent == null) {
        break missingId;
      }
      id = R.id.tvSecondContent;
      TextView tvSecondContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondContent == null) {
        break missingId;
      }
      id = R.id.ifArrow;
      IconFontView ifArrow = ViewBindings.findChildViewById(rootView, id);
      if (ifArrow == null) {
        break missingId;
      }
      return new GatImageTextItemBinding((RelativeLayout) rootView, ivIcon, tvMainTitle, tvSecondTitle, tvMainContent, tvSecondContent, ifArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
