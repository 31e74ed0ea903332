/*
 * Holds a layout whose root is a single GridLayout; it binds no child views, and only the private
 * constructor sets the root.
 */
package unnamed;

import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class GridLayoutBinding implements ViewBinding {
    @NonNull
    public final GridLayout root;


    private GridLayoutBinding(@NonNull GridLayout root) {
        this.root = root;
    }

    @NonNull
    @Override
    public GridLayout getRoot() {
        return root;
    }
}
