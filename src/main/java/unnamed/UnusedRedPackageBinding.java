/*
 * Binds a LinearLayout root to four required children (a PtrRecyclerView, an ImageView, a
 * RelativeLayout and a TextView) and exposes each as a typed final field. bind resolves them in
 * that fixed order and returns a binding only when all four are found. The first missing child
 * ends the search and raises an exception naming its resource. getRoot returns the same root view
 * that was passed to bind.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.jalvitro.pull2refresh.PtrRecyclerView;

public final class UnusedRedPackageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final PtrRecyclerView refreshLayout;

    @NonNull
    public final ImageView selectedIcon;

    @NonNull
    public final RelativeLayout unusedRedPackageLayout;

    @NonNull
    public final TextView unusedRedPackageText;

    private UnusedRedPackageBinding(@NonNull LinearLayout rootView,
                                    @NonNull PtrRecyclerView refreshLayout, @NonNull ImageView selectedIcon,
                                    @NonNull RelativeLayout unusedRedPackageLayout, @NonNull TextView unusedRedPackageText) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.selectedIcon = selectedIcon;
        this.unusedRedPackageLayout = unusedRedPackageLayout;
        this.unusedRedPackageText = unusedRedPackageText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UnusedRedPackageBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so the error path after it can still read the
        // ID whose lookup failed.
        int id;
        // Each break skips the return and lands on the exception. For example, if the refresh list
        // is found but the selected icon is not, id still holds ivwSelected and that name is
        // reported.
        missingId:
        {
            id = RedPackageR.id.bpwRefreshLayout;
            PtrRecyclerView refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = RedPackageR.id.ivwSelected;
            ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
            if (selectedIcon == null) {
                break missingId;
            }

            id = RedPackageR.id.rltUnusedRedPackage;
            RelativeLayout unusedRedPackageLayout = ViewBindings.findChildViewById(rootView, id);
            if (unusedRedPackageLayout == null) {
                break missingId;
            }

            id = RedPackageR.id.txtUnusedRedPackage;
            TextView unusedRedPackageText = ViewBindings.findChildViewById(rootView, id);
            if (unusedRedPackageText == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so bind expects the root of this layout and not an
            // arbitrary view.
            return new UnusedRedPackageBinding((LinearLayout) rootView, refreshLayout, selectedIcon,
                    unusedRedPackageLayout, unusedRedPackageText);
        }
        // getResourceName turns the numeric ID into a readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
