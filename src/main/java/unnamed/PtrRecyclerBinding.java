/*
 * Holds a view binding whose root, pullRecyclerView and content are all PtrRecyclerView
 * references. The constructor stores them unchanged, and getRoot returns the root.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenlarex.jalvitro.pull2refresh.PtrRecyclerView;

public final class PtrRecyclerBinding implements ViewBinding {
    public final PtrRecyclerView root;

    public final PtrRecyclerView pullRecyclerView;

    @NonNull
    public final PtrRecyclerView content;

    private PtrRecyclerBinding(@NonNull PtrRecyclerView root, @NonNull PtrRecyclerView pullRecyclerView,
            @NonNull PtrRecyclerView content) {
        this.root = root;
        this.pullRecyclerView = pullRecyclerView;
        this.content = content;
    }

    @Override
    public PtrRecyclerView getRoot() {
        return root;
    }
}
