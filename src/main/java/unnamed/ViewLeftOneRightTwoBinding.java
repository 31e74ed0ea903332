/*
 * Holds typed references to the view_left_one_right_two layout's root and its six child views.
 * inflate inflates the layout and optionally adds it to a parent. The constructor then looks every
 * child up by id from the root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlarex.R;

/** Binding of R.layout.view_left_one_right_two: the three slots and the gaps between them. */
public final class ViewLeftOneRightTwoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /** Child of a ConstraintLayout, so its dimension ratio sets the left slot's height. */
    @NonNull
    public final FrameLayout leftOneRatioView;

    @NonNull
    public final RelativeLayout rlLeftOne;

    @NonNull
    public final RelativeLayout rlRightOne;

    @NonNull
    public final RelativeLayout rlRightTwo;

    @NonNull
    public final View viewHorizontalGap;

    @NonNull
    public final View viewVerticalGap;

    /**
     * requireViewById throws IllegalArgumentException when an id is not found, so a layout missing
     * any of the six views fails here rather than leaving a null field; this method needs API 28
     * or later.
     */
    private ViewLeftOneRightTwoBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.leftOneRatioView = rootView.requireViewById(R.id.leftOneRatioView);
        this.rlLeftOne = rootView.requireViewById(R.id.rlLeftOne);
        this.rlRightOne = rootView.requireViewById(R.id.rlRightOne);
        this.rlRightTwo = rootView.requireViewById(R.id.rlRightTwo);
        this.viewHorizontalGap = rootView.requireViewById(R.id.viewHorizontalGap);
        this.viewVerticalGap = rootView.requireViewById(R.id.viewVerticalGap);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** parent must be non-null if attachToParent is true. */
    @NonNull
    public static ViewLeftOneRightTwoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root rather than the
        // parent, which the LinearLayout cast and the binding need; attaching is then done
        // separately with addView.
        View root = inflater.inflate(R.layout.view_left_one_right_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ViewLeftOneRightTwoBinding((LinearLayout) root);
    }
}
