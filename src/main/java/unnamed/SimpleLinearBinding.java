/*
 * View binding holding only a LinearLayout root; with a private constructor and no factory method,
 * it can be created only from inside the class.
 */
package unnamed;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SimpleLinearBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    private SimpleLinearBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
