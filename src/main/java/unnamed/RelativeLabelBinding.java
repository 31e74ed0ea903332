/*
 * Holds a RelativeLayout root and a TextView label as typed references, and getRoot returns the
 * RelativeLayout. The constructor is private, so instances come only from code inside this class.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RelativeLabelBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView label;

    private RelativeLabelBinding(@NonNull RelativeLayout root, @NonNull TextView label) {
        this.root = root;
        this.label = label;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
