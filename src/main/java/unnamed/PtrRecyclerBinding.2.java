package unnamed;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenlarex.jalvitro.pull2refresh.PtrRecyclerView;

public final class PtrRecyclerBinding implements ViewBinding {
  @NonNull
  public final PtrRecyclerView root;

  @NonNull
  public final PtrRecyclerView content;

  /**
   * Both fields are PtrRecyclerView instances and are set only through this private constructor.
   */
  private PtrRecyclerBinding(@NonNull PtrRecyclerView root, @NonNull PtrRecyclerView content) {
    this.root = root;
    this.content = content;
  }

  @Override
  public PtrRecyclerView getRoot() {
    return root;
  }
}
