/*
 * Binds the six TextViews of the chat item layout to typed fields under a ConstraintLayout root.
 * inflate builds the view tree and hands it to bind. bind looks up each child by id and fails with
 * the name of the first id it cannot find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView addressView;

    @NonNull
    public final TextView amountView;

    @NonNull
    public final TextView buttonView;

    @NonNull
    public final TextView costView;

    @NonNull
    public final TextView timeView;

    @NonNull
    public final TextView titleView;

    private ChatItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addressView,
            @NonNull TextView amountView, @NonNull TextView buttonView, @NonNull TextView costView,
            @NonNull TextView timeView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.addressView = addressView;
        this.amountView = amountView;
        this.buttonView = buttonView;
        this.costView = costView;
        this.timeView = timeView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still uses parent for layout params. The view is
        // added by hand afterwards, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(ResourceIds.Layout.layout_ai_chat_item_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatItemBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so after a break it names the view that was
        // missing.
        int id;
        // Each lookup breaks out of this labeled block on null, skipping the constructor. Lookups
        // run in the order address, amount, button, cost, time, title, so the first missing one in
        // that order is the one reported.
        missingId: {
            id = ResourceIds.Id.address;
            TextView addressView = ViewBindings.findChildViewById(rootView, id);
            if (addressView == null) {
                break missingId;
            }

            id = ResourceIds.Id.amount;
            TextView amountView = ViewBindings.findChildViewById(rootView, id);
            if (amountView == null) {
                break missingId;
            }

            id = ResourceIds.Id.button;
            TextView buttonView = ViewBindings.findChildViewById(rootView, id);
            if (buttonView == null) {
                break missingId;
            }

            id = ResourceIds.Id.cost;
            TextView costView = ViewBindings.findChildViewById(rootView, id);
            if (costView == null) {
                break missingId;
            }

            id = ResourceIds.Id.time;
            TextView timeView = ViewBindings.findChildViewById(rootView, id);
            if (timeView == null) {
                break missingId;
            }

            id = ResourceIds.Id.title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new ChatItemBinding((ConstraintLayout) rootView, addressView, amountView,
                    buttonView, costView, timeView, titleView);
        }
        // Reached only through a break; getResourceName turns the numeric id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
