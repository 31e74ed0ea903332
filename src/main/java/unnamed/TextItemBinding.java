/*
 * Holds a RelativeLayout root and its single TextView, and getRoot returns the root. The
 * constructor is private, so instances can only be made inside this class.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TextItemBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final TextView text;

    private TextItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
