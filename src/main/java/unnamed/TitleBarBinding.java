/*
 * Binds a title bar. bind finds three child views by resource id and stores them in final fields.
 * The root, cast to RelativeLayout, fills both rootView and container. The first missing child
 * aborts with an exception naming its id.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;
import com.fenlarex.jalvitro.gatui.views.IconFontView;

public final class TitleBarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final IconFontView arrowIcon;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView titleText;

  private TitleBarBinding(@NonNull RelativeLayout rootView, @NonNull IconFontView arrowIcon,
      @NonNull ImageView backImage, @NonNull RelativeLayout container,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.backImage = backImage;
    this.container = container;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its id.
    int id;
    // A break from this block leaves id holding the child that was not found; the code after the
    // block reports it.
    missingId: {
      id = R.id.ifArrow;
      IconFontView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      // container is the root itself rather than a looked-up child, so it needs no null check; a
      // root of another type throws ClassCastException here.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all three lookups succeeded; rootView and container refer to the same
      // view.
      return new TitleBarBinding((RelativeLayout) rootView, arrowIcon, backImage, container,
          titleText);
    }
    // The failed id is turned into its package:type/entry name for the message; an id unknown to
    // the resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
