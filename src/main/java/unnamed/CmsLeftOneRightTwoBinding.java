/*
 * Binds a layout made of nine views into typed fields: a LinearLayout root, three ConstraintLayout
 * panels, three RelativeLayout slots and two plain gap views. inflate builds the view tree from
 * the layout resource and passes it to bind. bind looks up each required child by id in a fixed
 * order. If a child is missing, bind stops at that id and throws a NullPointerException naming the
 * resource; otherwise it casts the root and stores every view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;

public final class CmsLeftOneRightTwoBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ConstraintLayout leftPanel;

    public final ConstraintLayout parentPanel;

    public final ConstraintLayout rightPanel;

    public final RelativeLayout leftOne;

    public final RelativeLayout rightOne;

    public final RelativeLayout rightTwo;

    public final View horizontalGap;

    public final View verticalGap;

    /**
     * Private, so instances come only from bind, and only after every view has been found
     * non-null.
     */
    private CmsLeftOneRightTwoBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout leftPanel, @NonNull ConstraintLayout parentPanel,
            @NonNull ConstraintLayout rightPanel, @NonNull RelativeLayout leftOne,
            @NonNull RelativeLayout rightOne, @NonNull RelativeLayout rightTwo,
            @NonNull View horizontalGap, @NonNull View verticalGap) {
        this.rootView = rootView;
        this.leftPanel = leftPanel;
        this.parentPanel = parentPanel;
        this.rightPanel = rightPanel;
        this.leftOne = leftOne;
        this.rightOne = rightOne;
        this.rightTwo = rightTwo;
        this.horizontalGap = horizontalGap;
        this.verticalGap = verticalGap;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CmsLeftOneRightTwoBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so that the inflated root comes back rather than the
        // parent. Attaching is then done by addView when requested. parent may be null only when
        // attachToParent is false, because addView is called on it otherwise.
        View root = inflater.inflate(R.layout.layout_cms_left_one_right_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CmsLeftOneRightTwoBinding bind(@NonNull View rootView) {
        // id always holds the lookup in progress, so after a break it still names the view that
        // was not found.
        int id;
        // Each failed lookup breaks out of this labelled block to the single throw below, skipping
        // the constructor.
        missingId: {
            id = R.id.clLeft;
            // findChildViewById returns null when rootView has no child with this id, which sends
            // control to the error path.
            ConstraintLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }

            id = R.id.clParent;
            ConstraintLayout parentPanel = ViewBindings.findChildViewById(rootView, id);
            if (parentPanel == null) {
                break missingId;
            }

            id = R.id.clRight;
            ConstraintLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }

            id = R.id.rlLeftOne;
            RelativeLayout leftOne = ViewBindings.findChildViewById(rootView, id);
            if (leftOne == null) {
                break missingId;
            }

            id = R.id.rlRightOne;
            RelativeLayout rightOne = ViewBindings.findChildViewById(rootView, id);
            if (rightOne == null) {
                break missingId;
            }

            id = R.id.rlRightTwo;
            RelativeLayout rightTwo = ViewBindings.findChildViewById(rootView, id);
            if (rightTwo == null) {
                break missingId;
            }

            id = R.id.viewHGap;
            View horizontalGap = ViewBindings.findChildViewById(rootView, id);
            if (horizontalGap == null) {
                break missingId;
            }

            id = R.id.viewVGap;
            View verticalGap = ViewBindings.findChildViewById(rootView, id);
            if (verticalGap == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new CmsLeftOneRightTwoBinding((LinearLayout) rootView, leftPanel, parentPanel,
                    rightPanel, leftOne, rightOne, rightTwo, horizontalGap, verticalGap);
        }
        // getResourceName turns the numeric id into its resource name for the message. For
        // example, if clLeft and clParent are found but clRight is absent, id is left at
        // R.id.clRight and the message ends with that id's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
