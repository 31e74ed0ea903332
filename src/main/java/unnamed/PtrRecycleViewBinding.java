/*
 * View binding whose root is a LinearLayout holding one required PtrRecyclerView. bind locates
 * that child by ID and wraps both views.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;
import com.fenlarex.jalvitro.pull2refresh.PtrRecyclerView;

public final class PtrRecycleViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final PtrRecyclerView ptrRecycleView;

    private PtrRecycleViewBinding(@NonNull LinearLayout rootView,
                                  @NonNull PtrRecyclerView ptrRecycleView) {
        this.rootView = rootView;
        this.ptrRecycleView = ptrRecycleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PtrRecycleViewBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of the labeled block means the child was not found. id still holds its ID,
        // so the thrown message names the missing view.
        missingId:
        {
            id = R.id.ptrRecycleView;
            PtrRecyclerView ptrRecycleView = ViewBindings.findChildViewById(rootView, id);
            if (ptrRecycleView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so binding a view of any other type throws
            // ClassCastException.
            return new PtrRecycleViewBinding((LinearLayout) rootView, ptrRecycleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
