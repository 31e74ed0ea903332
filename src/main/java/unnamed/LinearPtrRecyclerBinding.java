/*
 * Binds an already inflated layout whose root is a LinearLayout containing a PtrRecyclerView. bind
 * finds the child by id and throws a NullPointerException naming that id when it is absent;
 * otherwise it stores the root and the list in final fields. There is no inflate method, so the
 * caller inflates the view first.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;
import com.fenlarex.jalvitro.pull2refresh.PtrRecyclerView;

public final class LinearPtrRecyclerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final PtrRecyclerView recyclerView;

  private LinearPtrRecyclerBinding(@NonNull LinearLayout rootView, @NonNull PtrRecyclerView recyclerView) {
    this.root = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LinearPtrRecyclerBinding bind(@NonNull View rootView) {
    // Looks up the required child view by R.id.ptrRecyclerView.
    PtrRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.ptrRecyclerView);
    if (recyclerView == null) {
      // Reports the resource name of the missing view.
      String missingId =
          rootView.getResources().getResourceName(R.id.ptrRecyclerView);
      // getResourceName gives the full package:type/entry form, so the message names the exact
      // view that was missing.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if rootView is not a LinearLayout.
    return new LinearPtrRecyclerBinding((LinearLayout) rootView, recyclerView);
  }
}
