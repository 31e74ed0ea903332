/*
 * Binding whose root is a PtrRecyclerView and which also holds a second PtrRecyclerView field,
 * list1; getRoot returns rootView, and the constructor is private.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenlarex.jalvitro.pull2refresh.PtrRecyclerView;

public final class DualRecyclerBinding implements ViewBinding {
  @NonNull
  public final PtrRecyclerView rootView;

  @NonNull
  public final PtrRecyclerView list1;

  private DualRecyclerBinding(@NonNull PtrRecyclerView rootView, @NonNull PtrRecyclerView list1) {
    this.rootView = rootView;
    this.list1 = list1;
  }

  @Override
  @NonNull
  public PtrRecyclerView getRoot() {
    return rootView;
  }

}
