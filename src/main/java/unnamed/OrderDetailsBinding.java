/*
 * Holds typed references to the views of an order-details layout whose root is a LinearLayout. The
 * inflate overloads create that layout and pass its root to bind. bind looks up each required
 * child by id in a fixed order, and the first missing one produces a NullPointerException naming
 * its resource. The binding is built only when every lookup succeeds.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.jalvitro.gatui.views.IconFontView;

public final class OrderDetailsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final IconFontView closeIcon;

    @NonNull
    public final LinearLayout details;

    @NonNull
    public final TextView needPay;

    @NonNull
    public final TextView needPayTitle;

    @NonNull
    public final TextView orderAmount;

    @NonNull
    public final TextView orderAmountTitle;

    private OrderDetailsBinding(@NonNull LinearLayout rootView, @NonNull IconFontView closeIcon,
            @NonNull LinearLayout details, @NonNull TextView needPay,
            @NonNull TextView needPayTitle, @NonNull TextView orderAmount,
            @NonNull TextView orderAmountTitle) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.details = details;
        this.needPay = needPay;
        this.needPayTitle = needPayTitle;
        this.orderAmount = orderAmount;
        this.orderAmountTitle = orderAmountTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a LinearLayout; the final cast fails with ClassCastException only after all
     * six lookups have succeeded.
     */
    public static OrderDetailsBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id of the lookup in progress, so after a break it identifies the
        // missing view.
        missingId: {
            // Field names differ from resource ids here: ifvClose fills closeIcon, llDetails fills
            // details, and so on.
            id = R.id.ifvClose;
            IconFontView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.llDetails;
            LinearLayout details = ViewBindings.findChildViewById(rootView, id);
            if (details == null) {
                break missingId;
            }

            id = R.id.tvNeedPay;
            TextView needPay = ViewBindings.findChildViewById(rootView, id);
            if (needPay == null) {
                break missingId;
            }

            id = R.id.tvNeedPayTitle;
            TextView needPayTitle = ViewBindings.findChildViewById(rootView, id);
            if (needPayTitle == null) {
                break missingId;
            }

            id = R.id.tvOrderAmount;
            TextView orderAmount = ViewBindings.findChildViewById(rootView, id);
            if (orderAmount == null) {
                break missingId;
            }

            id = R.id.tvOrderAmountTitle;
            TextView orderAmountTitle = ViewBindings.findChildViewById(rootView, id);
            if (orderAmountTitle == null) {
                break missingId;
            }

            return new OrderDetailsBinding((LinearLayout) rootView, closeIcon, details, needPay,
                    needPayTitle, orderAmount, orderAmountTitle);
        }
        // getResourceName turns the numeric id into a readable resource name for the message; it
        // throws a resource-not-found exception if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static OrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params, but attaching is always off here, so inflate returns
        // the layout's own root rather than the parent, and bind receives the right view.
        View root = inflater.inflate(R.layout.pop_order_details, parent, false);
        if (attachToParent) {
            // attachToParent = true requires a non-null parent; a null parent throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

}
