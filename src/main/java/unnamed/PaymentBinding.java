/*
 * Holds typed references to a payment layout whose root is a LinearLayout, also exposed as
 * contentLayout. bind casts the root first, then looks up the pay button, the assets list and the
 * prompt text by id. The first missing view ends the labeled block and produces a
 * NullPointerException naming its resource.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.jalvitro.gatui.views.RoundButton;

public final class PaymentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RoundButton payButton;

    @NonNull
    public final RecyclerView assetsList;

    @NonNull
    public final TextView dealPrompt;

    private PaymentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
            @NonNull RoundButton payButton, @NonNull RecyclerView assetsList,
            @NonNull TextView dealPrompt) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.payButton = payButton;
        this.assetsList = assetsList;
        this.dealPrompt = dealPrompt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PaymentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // contentLayout is the root itself and is not looked up; the cast runs first, so a
            // root of another type fails with ClassCastException before any lookup.
            LinearLayout contentLayout = (LinearLayout) rootView;

            // id always holds the id of the lookup in progress, so after a break it identifies the
            // missing view.
            id = R.id.rbPay;
            RoundButton payButton = ViewBindings.findChildViewById(rootView, id);
            if (payButton == null) {
                break missingId;
            }

            id = R.id.rvAssets;
            RecyclerView assetsList = ViewBindings.findChildViewById(rootView, id);
            if (assetsList == null) {
                break missingId;
            }

            id = R.id.tvDealPrompt;
            TextView dealPrompt = ViewBindings.findChildViewById(rootView, id);
            if (dealPrompt == null) {
                break missingId;
            }

            return new PaymentBinding((LinearLayout) rootView, contentLayout, payButton, assetsList,
                    dealPrompt);
        }
        // getResourceName turns the numeric id into a readable resource name for the message; it
        // throws a resource-not-found exception if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
