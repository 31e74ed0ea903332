/*
 * Groups a root HorizontalScrollView, a second HorizontalScrollView and a LinearLayout as a view
 * binding whose getRoot returns the root. The constructor is private and the class declares no
 * bind or inflate method, so instances can only be made from inside the class.
 */
package unnamed;

import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DualScrollBinding implements ViewBinding {
    @NonNull
    public final HorizontalScrollView root;

    @NonNull
    public final HorizontalScrollView topScroll;

    @NonNull
    public final LinearLayout content;

    private DualScrollBinding(@NonNull HorizontalScrollView rootView,
                              @NonNull HorizontalScrollView topScroll,
                              @NonNull LinearLayout content) {
        this.root = rootView;
        this.topScroll = topScroll;
        this.content = content;
    }

    @Override
    @NonNull
    public HorizontalScrollView getRoot() {
        return root;
    }
}
