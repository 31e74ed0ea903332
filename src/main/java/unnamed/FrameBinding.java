/*
 * Holds a view binding whose root is a FrameLayout with a nested content FrameLayout, and getRoot
 * returns that root to ViewBinding callers.
 */
package unnamed;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {
    public final FrameLayout root;

    public final FrameLayout contentFrame;

    private FrameBinding(@NonNull FrameLayout root,@NonNull FrameLayout contentFrame) {
        this.root = root;
        this.contentFrame = contentFrame;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
