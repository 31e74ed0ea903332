/*
 * Binds a RelativeLayout root to its single required child, a PtrScaleView found by id. If that
 * child is missing, the id's resource name goes into a NullPointerException message.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;
import com.fenlarex.view.PtrScaleView;

public final class PtrContentBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final PtrScaleView contentView;

    private PtrContentBinding(@NonNull RelativeLayout rootView, @NonNull PtrScaleView contentView) {
        this.rootView = rootView;
        this.contentView = contentView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The child lookup runs before the cast, so a missing child is reported first. A root that is
     * not a RelativeLayout fails with ClassCastException only after the child is found.
     */
    public static PtrContentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.psvContent;
            PtrScaleView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            return new PtrContentBinding((RelativeLayout) rootView, contentView);
        }
        // getResourceName turns the numeric id into a readable resource name; it throws a
        // resource-not-found exception if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
