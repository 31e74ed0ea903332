/*
 * Holds a RelativeLayout root and a content RelativeLayout, both passed to the private
 * constructor. It has no inflate or bind method, so instances can be created only from within the
 * class.
 */
package unnamed;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RelativeLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout contentLayout;

    private RelativeLayoutBinding(@NonNull RelativeLayout rootView,
                                  @NonNull RelativeLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
