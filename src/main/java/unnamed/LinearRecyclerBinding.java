/*
 * Holds a view binding whose root is a LinearLayout that contains a RecyclerView, and getRoot
 * exposes that root to ViewBinding callers.
 */
package unnamed;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class LinearRecyclerBinding implements ViewBinding {
    public final LinearLayout root;

    public final RecyclerView recyclerView;

    private LinearRecyclerBinding(@NonNull LinearLayout root,@NonNull RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
