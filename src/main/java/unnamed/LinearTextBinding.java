/*
 * Pairs a LinearLayout root with one TextView child as a view binding; getRoot returns that
 * layout, and both fields are fixed by the private constructor.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView textView;

    private LinearTextBinding(@NonNull LinearLayout root,
                              @NonNull TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
