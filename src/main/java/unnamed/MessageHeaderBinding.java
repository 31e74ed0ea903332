/*
 * Holds the views of a message header. bind looks up six child views of the given root by resource
 * id and stores them, with the root cast to RelativeLayout, in final fields. Lookup stops at the
 * first missing child and throws an exception naming its id, so a constructed binding never has a
 * null field.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;
import com.fenlarex.jalvitro.gatui.views.IconFontView;

public final class MessageHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final IconFontView messageIcon;

  @NonNull
  public final ConstraintLayout messageView;

  @NonNull
  public final TextView redIcon;

  @NonNull
  public final IconFontView scanIcon;

  private MessageHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView companyName,
      @NonNull LinearLayout iconLayout, @NonNull IconFontView messageIcon,
      @NonNull ConstraintLayout messageView, @NonNull TextView redIcon,
      @NonNull IconFontView scanIcon) {
    this.rootView = rootView;
    this.companyName = companyName;
    this.iconLayout = iconLayout;
    this.messageIcon = messageIcon;
    this.messageView = messageView;
    this.redIcon = redIcon;
    this.scanIcon = scanIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageHeaderBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its id.
    int id;
    // Any break leaves id set to the resource that failed lookup; the code after the block reports
    // it.
    missingId: {
      id = R.id.companyName;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.iconLayout;
      LinearLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.messageIcon;
      IconFontView messageIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.messageView;
      ConstraintLayout messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.redIcon;
      TextView redIcon = ViewBindings.findChildViewById(rootView, id);
      if (redIcon == null) {
        break missingId;
      }

      id = R.id.scanIcon;
      IconFontView scanIcon = ViewBindings.findChildViewById(rootView, id);
      if (scanIcon == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the root is cast, not looked up, so a root
      // that is not a RelativeLayout throws ClassCastException.
      return new MessageHeaderBinding((RelativeLayout) rootView, companyName, iconLayout,
          messageIcon, messageView, redIcon, scanIcon);
    }
    // The id becomes a readable package:type/entry name for the exception message; an id unknown
    // to the resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
