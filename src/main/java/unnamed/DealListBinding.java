/*
 * Binds the deal list layout. inflate builds the view tree detached and passes it to bind, which
 * finds the one required child and wraps it with the root; a missing child ends in a
 * NullPointerException naming its resource.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;
import com.fenlarex.jalvitro.pull2refresh.PtrRecyclerView;

/**
 * Binding of R.layout.deal_list: one asset's income/expense list with pull-to-refresh and its
 * loading layout.
 */
public final class DealListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PtrRecyclerView ptrRecyclerView;

  private DealListBinding(@NonNull FrameLayout rootView, @NonNull PtrRecyclerView ptrRecyclerView) {
    this.rootView = rootView;
    this.ptrRecyclerView = ptrRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the view itself, so the binding's root is the layout's own
    // root, not the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.deal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the missing view's ID.
    missingId: {
      id = R.id.ptrRecyclerView;
      PtrRecyclerView ptrRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ptrRecyclerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws.
      return new DealListBinding((FrameLayout) rootView, ptrRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
