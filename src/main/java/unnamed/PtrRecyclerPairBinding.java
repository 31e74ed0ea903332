/*
 * Binding that holds two pull-to-refresh recycler views; getRoot returns the first, which the
 * constructor takes as the root view.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenlarex.jalvitro.pull2refresh.PtrRecyclerView;

public final class PtrRecyclerPairBinding implements ViewBinding {

    @NonNull
    public final PtrRecyclerView firstRecyclerView;
    @NonNull
    public final PtrRecyclerView secondRecyclerView;

    /**
     * Private constructor with no factory declared, so only this class can create instances.
     */
    private PtrRecyclerPairBinding(@NonNull PtrRecyclerView rootView, @NonNull PtrRecyclerView scrollableRecyclerView) {
        this.firstRecyclerView = rootView;
        this.secondRecyclerView = scrollableRecyclerView;
    }

    @NonNull
    @Override
    public PtrRecyclerView getRoot() {
        return firstRecyclerView;
    }
}
