/*
 * Holds the views of one recommended-article row so callers can set its cover, title and subtitle
 * without looking views up again. The row must already be inflated, because bind is the only way
 * to create this binding, and it fetches each child once.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenlarex.R;

/** Binding of R.layout.item_home_rec: one recommended article (cover, title, subtitle). */
public final class ItemHomeRecBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvSubTitle;

    private ItemHomeRecBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
            @NonNull ImageView ivCover, @NonNull TextView tvTitle, @NonNull TextView tvSubTitle) {
        this.rootView = rootView;
        this.container = container;
        this.ivCover = ivCover;
        this.tvTitle = tvTitle;
        this.tvSubTitle = tvSubTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeRecBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout or the cast throws ClassCastException. requireViewById
        // throws IllegalArgumentException for the first id it cannot find instead of returning
        // null, so none of the fields is ever null.
        return new ItemHomeRecBinding((LinearLayout) rootView, rootView.requireViewById(R.id.container),
                rootView.requireViewById(R.id.ivCover), rootView.requireViewById(R.id.tvTitle),
                rootView.requireViewById(R.id.tvSubTitle));
    }
}
