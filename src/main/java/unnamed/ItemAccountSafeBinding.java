/*
 * Binds the item_account_safe layout, whose root is a GatItemView, to typed fields. inflate builds
 * the view and passes it to bind, which casts the root; itemView and itemViewCopy both refer to
 * that same root, and getRoot returns it too.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenlarex.R;
import com.fenlarex.jalvitro.gatui.views.item.GatItemView;

/**
 * ItemAccountSafeBinding
 * Layout:item_account_safe
 */
public final class ItemAccountSafeBinding implements ViewBinding {
    @NonNull
    public final GatItemView itemView;

    @NonNull
    public final GatItemView itemViewCopy;

    private ItemAccountSafeBinding(@NonNull GatItemView itemView, @NonNull GatItemView itemViewCopy) {
        this.itemView = itemView;
        this.itemViewCopy = itemViewCopy;
    }

    @Override
    @NonNull
    public GatItemView getRoot() {
        return itemView;
    }


    @NonNull
    public static ItemAccountSafeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and adds the view by hand, so the layout root is what
        // reaches bind; parent must be non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.item_account_safe, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemAccountSafeBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not a GatItemView.
        GatItemView itemView = (GatItemView) rootView;
        GatItemView itemViewCopy = (GatItemView) rootView;

        return new ItemAccountSafeBinding(itemView, itemViewCopy);
    }
}
