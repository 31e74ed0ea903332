/*
 * Binding whose root is itself a TextView, with no child views. getRoot returns that TextView, and
 * the constructor is private.
 */
package unnamed;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TitleTextBinding implements ViewBinding {
    public final TextView rootView;

    private TitleTextBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }
}
