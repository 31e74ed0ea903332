/*
 * Wraps a ScanView as the root of a view binding; only the private constructor sets it, and
 * getRoot returns it unchanged.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenlarex.jalvitro.scandecoder.ScanView;

public final class ScanViewBinding implements ViewBinding {
    public final ScanView root;

    private ScanViewBinding(@NonNull ScanView root) {
        this.root = root;
    }

    @NonNull
    @Override
    public ScanView getRoot() {
        return root;
    }
}
