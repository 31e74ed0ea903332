/*
 * Binds a product card layout: inflate creates it without attaching, adds it to the parent when
 * asked and calls bind. bind looks up the image and the original price, price, sales and title
 * labels in that order and wraps them with the root cast to CardView. Any missing child ends
 * binding with a NullPointerException that names it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;

public final class ProductCardBinding implements ViewBinding {
    @NonNull
    public final CardView root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView originPrice;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView sales;

    @NonNull
    public final TextView title;

    /**
     * Called only from bind once all five lookups succeeded, so none of the fields is null.
     */
    private ProductCardBinding(@NonNull CardView root,
                               @NonNull ImageView image,
                               @NonNull TextView originPrice,
                               @NonNull TextView price,
                               @NonNull TextView sales,
                               @NonNull TextView title) {
        this.root = root;
        this.image = image;
        this.originPrice = originPrice;
        this.price = price;
        this.sales = sales;
        this.title = title;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static ProductCardBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; when attachToParent is true it must be
        // non-null because addView is called on it.
        View root = inflater.inflate(R.layout.item_similar_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductCardBinding bind(@NonNull View rootView) {
        int id;
        // The lookups stop at the first miss: for example, if tvPrice is absent, the break leaves
        // id set to it and tvSales and tvTitle are not searched.
        missingId: {
            id = R.id.ivImage;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.tvOriginPrice;
            TextView originPrice = ViewBindings.findChildViewById(rootView, id);
            if (originPrice == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.tvSales;
            TextView sales = ViewBindings.findChildViewById(rootView, id);
            if (sales == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root must be a CardView, or this cast throws ClassCastException.
            return new ProductCardBinding((CardView) rootView, image, originPrice, price, sales,
                    title);
        }
        // getResourceName turns the failed ID into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
