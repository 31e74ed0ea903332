/*
 * View binding for a header layout whose root view is itself a TextView: inflate builds the layout
 * and hands its root to bind, which casts it and wraps it, and getRoot returns it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ContactsItemHeaderBinding implements ViewBinding {
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private ContactsItemHeaderBinding(@NonNull TextView firstText, @NonNull TextView secondText) {
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return (TextView) firstText;
  }

  @NonNull
  public static ContactsItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false and added by hand below, so passing true
    // requires a non-null parent.
    View root = inflater.inflate(LayoutIds.Layout.layout_contacts_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsItemHeaderBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null rootView is rejected here
    // with a named exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a TextView throws ClassCastException here.
    TextView firstText = (TextView)rootView;
    TextView secondText = (TextView)rootView;
    return new ContactsItemHeaderBinding((TextView) firstText, (TextView) secondText);
  }
}
