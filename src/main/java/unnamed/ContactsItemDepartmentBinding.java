/*
 * Gives typed access to a department row's check box and two labels, found by id. inflate creates
 * the row view and hands it to bind. bind looks up the three ids in turn and either returns a
 * binding over them or throws, naming the first id it could not find. The row's root must be a
 * RelativeLayout, because bind casts it to one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding of LayoutIds.Layout.layout_contacts_item_department: a department row with a check box,
 * the department name and its head count.
 */
public final class ContactsItemDepartmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbCheck;

  @NonNull
  public final TextView tvDeptName;

  @NonNull
  public final TextView tvCount;

  private ContactsItemDepartmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox cbCheck, @NonNull TextView tvDeptName, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.tvDeptName = tvDeptName;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsItemDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps attaching as a separate step. When
    // attachToParent is true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(LayoutIds.Layout.layout_contacts_item_department, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsItemDepartmentBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this labelled block before the return and falls through to the throw below.
    // At that point id still holds the id whose lookup failed.
    missingId: {
      id = LayoutIds.Id.cb_check;
      AppCompatCheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = LayoutIds.Id.tv_dept_name;
      TextView tvDeptName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeptName == null) {
        break missingId;
      }

      id = LayoutIds.Id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      return new ContactsItemDepartmentBinding((RelativeLayout) rootView, cbCheck, tvDeptName, tvCount);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
