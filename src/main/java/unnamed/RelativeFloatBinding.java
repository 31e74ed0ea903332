/*
 * Holds a view binding whose root is a RelativeLayout that contains a QMUIFloatLayout, and getRoot
 * exposes that root to ViewBinding callers.
 */
package unnamed;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIFloatLayout;

public final class RelativeFloatBinding implements ViewBinding {
    public final RelativeLayout root;

    public final QMUIFloatLayout floatLayout;

    private RelativeFloatBinding(@NonNull RelativeLayout root,@NonNull QMUIFloatLayout floatLayout) {
        this.root = root;
        this.floatLayout = floatLayout;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
