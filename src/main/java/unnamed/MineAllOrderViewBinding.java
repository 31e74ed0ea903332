/*
 * Binds a layout whose root is a LinearLayout to typed fields for its five required child views.
 * bind looks up each child by id and throws if any is absent; inflate builds the layout and hands
 * the new root to bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;
import com.fenlarex.jalvitro.gatui.views.IconFontView;

public final class MineAllOrderViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final IconFontView ifvAfterSales;
    @NonNull
    public final RelativeLayout llAfterSales;
    @NonNull
    public final LinearLayout llAllOrders;
    @NonNull
    public final TextView tvNumberRed;
    @NonNull
    public final TextView tvTitle;

    private MineAllOrderViewBinding(@NonNull LinearLayout rootView, @NonNull IconFontView ifvAfterSales, @NonNull RelativeLayout llAfterSales, @NonNull LinearLayout llAllOrders, @NonNull TextView tvNumberRed, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ifvAfterSales = ifvAfterSales;
        this.llAfterSales = llAfterSales;
        this.llAllOrders = llAllOrders;
        this.tvNumberRed = tvNumberRed;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static MineAllOrderViewBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so on failure it still names the first child that
        // was not found.
        int id = R.id.ifvAfterSales;
        IconFontView ifvAfterSales = (IconFontView)ViewBindings.findChildViewById(view, id);
        if (ifvAfterSales != null) {
            id = R.id.llAfterSales;
            RelativeLayout llAfterSales = (RelativeLayout)ViewBindings.findChildViewById(view, id);
            if (llAfterSales != null) {
                id = R.id.llAllOrders;
                LinearLayout llAllOrders = (LinearLayout)ViewBindings.findChildViewById(view, id);
                if (llAllOrders != null) {
                    id = R.id.tvNumberRed;
                    TextView tvNumberRed = (TextView)ViewBindings.findChildViewById(view, id);
                    if (tvNumberRed != null) {
                        id = R.id.tvTitle;
                        TextView tvTitle = (TextView)ViewBindings.findChildViewById(view, id);
                        if (tvTitle != null) {
                            // The root view is cast to LinearLayout; a root of any other type
                            // throws ClassCastException.
                            return new MineAllOrderViewBinding((LinearLayout)view, ifvAfterSales, llAfterSales, llAllOrders, tvNumberRed, tvTitle);
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; the message carries that id's resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static MineAllOrderViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false and added by hand, so the returned root is the inflated
        // layout itself; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_mine_all_order_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The view given to bind, the same object as the inflated root.
        return this.rootView;
    }
}
