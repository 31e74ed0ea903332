/*
 * View binding for the pay-choice popup layout. It exposes the root LinearLayout plus the OK
 * button, the cancel image, the assets container and its scroll view as typed fields. Both inflate
 * methods go through bind, which looks up each required child by ID and throws with the missing
 * view's resource name if any child is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PayChoicePopupBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button btnOk;

    @NonNull
    public final ImageView ivCancel;

    @NonNull
    public final LinearLayout llAssets;

    @NonNull
    public final ScrollView svAssets;

    private PayChoicePopupBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
                                  @NonNull ImageView ivCancel, @NonNull LinearLayout llAssets,
                                  @NonNull ScrollView svAssets) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.ivCancel = ivCancel;
        this.llAssets = llAssets;
        this.svAssets = svAssets;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PayChoicePopupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout params are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PayChoicePopupBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The view is always inflated unattached and then added by hand, so passing attachToParent
        // as true requires a non-null parent.
        View root = inflater.inflate(R.layout.popupwindow_pay_choice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PayChoicePopupBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is left on the first missing view, with id still holding that view's
        // ID for the error message. Lookups run in the order btnOk, ivCancel, llAssets, svAssets.
        missingId:
        {
            id = R.id.btnOk;
            Button btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.ivCancel;
            ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.llAssets;
            LinearLayout llAssets = ViewBindings.findChildViewById(rootView, id);
            if (llAssets == null) {
                break missingId;
            }

            id = R.id.svAssets;
            ScrollView svAssets = ViewBindings.findChildViewById(rootView, id);
            if (svAssets == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout whose root has another type throws
            // ClassCastException.
            return new PayChoicePopupBinding((LinearLayout) rootView, btnOk, ivCancel, llAssets,
                    svAssets);
        }
        // getResourceName turns the numeric ID into its full name, in a form like pkg:id/btnOk, so
        // the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
