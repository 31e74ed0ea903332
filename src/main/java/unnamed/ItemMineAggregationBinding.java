/*
 * Binds the aggregation item layout, a LinearLayout with an icon image and a name label. inflate
 * builds the view tree and passes it to bind, which resolves both children by ID before
 * constructing the binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;

public final class ItemMineAggregationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvName;

    private ItemMineAggregationBinding(
            @NonNull LinearLayout root,
            @NonNull ImageView ivIcon,
            @NonNull TextView tvName
    ) {
        this.root = root;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemMineAggregationBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The view is never attached during inflation; if attachToParent is true it is added
        // afterwards, so parent must then be non-null.
        View root = inflater.inflate(R.layout.item_mine_item_aggregation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMineAggregationBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its ID in id; breaking out on a null result lets the shared
        // throw below report exactly which child was missing.
        missingId: {
            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Reaching here means both children exist; the root is cast to LinearLayout, which
            // throws if the layout root is another type.
            return new ItemMineAggregationBinding((LinearLayout) rootView, ivIcon, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
