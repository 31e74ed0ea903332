/*
 * Binding for a SmartRefreshLayout root with a RecyclerView child. rootView and mPullRefresh1 have
 * the same type but are passed in separately; getRoot returns rootView, and the constructor is
 * private.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class SmartRefreshBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout mPullRefresh1;

  @NonNull
  public final RecyclerView recyclerView;

  private SmartRefreshBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout mPullRefresh1, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.mPullRefresh1 = mPullRefresh1;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

}
