/*
 * View binding for a layout whose root is itself the PtrRecyclerView, so the root and recyclerView
 * fields refer to the same object.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenlarex.jalvitro.pull2refresh.PtrRecyclerView;

public final class PtrRecyclerViewBinding implements ViewBinding {
    @NonNull
    public final PtrRecyclerView root;

    @NonNull
    public final PtrRecyclerView recyclerView;

    private PtrRecyclerViewBinding(@NonNull PtrRecyclerView root,
                                   @NonNull PtrRecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public PtrRecyclerView getRoot() {
        return root;
    }

    @NonNull
    public static PtrRecyclerViewBinding bind(@NonNull View rootView) {
        // A null view throws a NullPointerException naming rootView. A root that is not a
        // PtrRecyclerView fails the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        PtrRecyclerView recyclerView = (PtrRecyclerView) rootView;

        return new PtrRecyclerViewBinding((PtrRecyclerView) rootView, recyclerView);
    }
}
