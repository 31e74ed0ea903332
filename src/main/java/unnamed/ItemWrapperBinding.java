/*
 * Binds a LinearLayout root that holds one item. The item is found by an id from
 * CashDeskResources.Id and is bound as a nested ItemTitleBinding. bind throws NullPointerException
 * with the resource name when that item view is absent.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemWrapperBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ItemTitleBinding item;

    private ItemWrapperBinding(@NonNull LinearLayout rootView,
            @NonNull ItemTitleBinding item) {
        this.rootView = rootView;
        this.item = item;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWrapperBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = CashDeskResources.Id.item1;
            View item1 = ViewBindings.findChildViewById(rootView, id);
            if (item1 == null) {
                break missingId;
            }
            // The child is wrapped as a nested binding, so the item field gives typed access
            // instead of the raw view.
            ItemTitleBinding binditem = ItemTitleBinding.bind(item1);

            // Requires the root to be a LinearLayout; any other type throws ClassCastException.
            return new ItemWrapperBinding((LinearLayout) rootView, binditem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
