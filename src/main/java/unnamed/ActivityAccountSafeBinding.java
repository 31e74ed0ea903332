/*
 * Wraps an already inflated PtrRecyclerView as a view binding: bind casts the given root view and
 * stores that same instance in both root and first, so getRoot returns the recycler itself.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenlarex.jalvitro.pull2refresh.PtrRecyclerView;

public final class ActivityAccountSafeBinding implements ViewBinding {
    @NonNull
    public final PtrRecyclerView root;

    @NonNull
    public final PtrRecyclerView first;

    private ActivityAccountSafeBinding(@NonNull PtrRecyclerView rootView, @NonNull PtrRecyclerView first) {
        this.root = rootView;
        this.first = first;
    }

    @Override
    @NonNull
    public PtrRecyclerView getRoot() {
        return root;
    }

    @NonNull
    public static ActivityAccountSafeBinding bind(@NonNull View rootView) {
        // The explicit check fails with the message "rootView" before the cast is tried; a root of
        // any other view type fails at the cast with ClassCastException instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        PtrRecyclerView ptrRecyclerView = (PtrRecyclerView) rootView;
        return new ActivityAccountSafeBinding(ptrRecyclerView, ptrRecyclerView);
    }
}
