/*
 * Binds a LinearLayout root to its three required children (an accept RoundButton, an EmptyLayout
 * and a cancel TextView) and exposes each as a typed final field. The static bind method looks the
 * children up by ID in a fixed order. It returns a fully populated binding, or throws an exception
 * naming the first ID it could not find. getRoot returns the same root view that bind was given.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.jalvitro.gatui.views.EmptyLayout;
import com.fenlarex.jalvitro.gatui.views.RoundButton;

public final class AcceptCancelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RoundButton acceptButton;

    @NonNull
    public final EmptyLayout emptyLayout;

    @NonNull
    public final TextView cancelText;

    private AcceptCancelBinding(@NonNull LinearLayout rootView,
                                @NonNull RoundButton acceptButton, @NonNull EmptyLayout emptyLayout, @NonNull TextView cancelText) {
        this.rootView = rootView;
        this.acceptButton = acceptButton;
        this.emptyLayout = emptyLayout;
        this.cancelText = cancelText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcceptCancelBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path, with id still
        // holding the ID that failed. The block returns a binding only when all three lookups
        // succeed.
        missingId:
        {
            id = AcceptCancelR.id.btnAccept;
            RoundButton acceptButton = ViewBindings.findChildViewById(rootView, id);
            if (acceptButton == null) {
                break missingId;
            }

            id = AcceptCancelR.id.elEmpty;
            EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = AcceptCancelR.id.tvCancel;
            TextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so bind expects the root of this layout and not an
            // arbitrary view.
            return new AcceptCancelBinding((LinearLayout) rootView, acceptButton, emptyLayout,
                    cancelText);
        }

        // Turns the numeric ID into its resource name so the message says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
