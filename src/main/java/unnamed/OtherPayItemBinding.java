/*
 * Inflates the other-pay item layout and resolves its arrow icon and three text views into final
 * fields, so callers get typed references without repeated lookups. Both inflate overloads lead
 * into bind. bind either finds every required child or throws, naming the first one it could not
 * find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.jalvitro.gatui.views.IconFontView;

public final class OtherPayItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final IconFontView ifvArrow;
    @NonNull
    public final TextView tvDiscount;
    @NonNull
    public final TextView tvSecondTitle;
    @NonNull
    public final TextView tvTitle;

    private OtherPayItemBinding(@NonNull RelativeLayout rootView,
            @NonNull IconFontView ifvArrow,
            @NonNull TextView tvDiscount,
            @NonNull TextView tvSecondTitle,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ifvArrow = ifvArrow;
        this.tvDiscount = tvDiscount;
        this.tvSecondTitle = tvSecondTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OtherPayItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OtherPayItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to the explicit addView below, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(CashDeskResources.LayoutRes.view_other_pay_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OtherPayItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the throw while id still
        // holds the ID that was just tried.
        missingId: {
            id = CashDeskResources.Id.ifvArrow;
            IconFontView ifvArrow = ViewBindings.findChildViewById(rootView, id);
            if (ifvArrow == null) {
                break missingId;
            }

            id = CashDeskResources.Id.tvDiscount;
            TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscount == null) {
                break missingId;
            }

            id = CashDeskResources.Id.tvSecondTitle;
            TextView tvSecondTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondTitle == null) {
                break missingId;
            }

            id = CashDeskResources.Id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout fails here with ClassCastException rather than
            // the NullPointerException below.
            return new OtherPayItemBinding((RelativeLayout) rootView, ifvArrow, tvDiscount,
                    tvSecondTitle, tvTitle);
        }
        // For example, if only tvTitle is absent, the first three lookups succeed and id ends as
        // CashDeskResources.Id.tvTitle, so the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
