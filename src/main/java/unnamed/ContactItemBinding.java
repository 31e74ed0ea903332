/*
 * Binds the views of one contact list row. inflate builds the row from a layout resource and hands
 * it to bind, which looks up seven child views by id and stores them, with the root, in final
 * fields. bind throws on the first child it cannot find, so every field is non-null once an
 * instance exists. The root must be a RelativeLayout, because bind casts it rather than looking it
 * up.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ContactItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final CircleImageView iconAvatar;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvDept;

  @NonNull
  public final TextView tvJobId;

  @NonNull
  public final RelativeLayout tvLayout;

  @NonNull
  public final TextView tvName;

  private ContactItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox checkBox, @NonNull CircleImageView iconAvatar,
      @NonNull View line, @NonNull TextView tvDept, @NonNull TextView tvJobId,
      @NonNull RelativeLayout tvLayout, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.iconAvatar = iconAvatar;
    this.line = line;
    this.tvDept = tvDept;
    this.tvJobId = tvJobId;
    this.tvLayout = tvLayout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent supply layout params without attaching. The row is
    // added only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(LayoutIds.Layout.layout_contacts_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing child throws after the row is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ContactItemBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its id.
    int id;
    // Breaking out of this labeled block leaves id holding the resource id that was not found, and
    // the code after the block turns that id into a name.
    missingId: {
      id = LayoutIds.Id.cb_check;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = LayoutIds.Id.icon_avatar;
      CircleImageView iconAvatar = ViewBindings.findChildViewById(rootView, id);
      if (iconAvatar == null) {
        break missingId;
      }

      id = LayoutIds.Id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = LayoutIds.Id.tv_dept;
      TextView tvDept = ViewBindings.findChildViewById(rootView, id);
      if (tvDept == null) {
        break missingId;
      }

      id = LayoutIds.Id.tv_job_id;
      TextView tvJobId = ViewBindings.findChildViewById(rootView, id);
      if (tvJobId == null) {
        break missingId;
      }

      id = LayoutIds.Id.tv_layout;
      RelativeLayout tvLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvLayout == null) {
        break missingId;
      }

      id = LayoutIds.Id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root is cast here, not searched for,
      // and a root of another type throws ClassCastException.
      return new ContactItemBinding((RelativeLayout) rootView, checkBox, iconAvatar, line, tvDept,
          tvJobId, tvLayout, tvName);
    }
    // getResourceName gives the package:type/entry form used in the message; an id unknown to the
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
