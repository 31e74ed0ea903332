/*
 * Holds typed references to the views of a history list item whose root is a LinearLayout. bind
 * looks up each required child by resource id in a fixed order. The first lookup that fails leaves
 * the labeled block, and the resource name of that id goes into a NullPointerException message.
 * The binding is built only when every lookup succeeds.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;
import com.fenlarex.jalvitro.gatui.views.IconFontView;
import com.fenlarex.jalvitro.roundcorner.RoundCornerImageView;

public final class HistoryItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View boxBirthday;

    @NonNull
    public final IconFontView ifvEye;

    @NonNull
    public final RoundCornerImageView ivIcon;

    @NonNull
    public final LinearLayout llHistory;

    @NonNull
    public final RelativeLayout rlBirthdayBox;

    /**
     * Refers to the same object as rootView; bind casts the root instead of searching for a child.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView tvCompany;

    @NonNull
    public final TextView tvFootPrint;

    @NonNull
    public final IconFontView tvFootPrintIcon;

    @NonNull
    public final TextView tvName;

    private HistoryItemBinding(@NonNull LinearLayout rootView, @NonNull View boxBirthday,
            @NonNull IconFontView ifvEye, @NonNull RoundCornerImageView ivIcon,
            @NonNull LinearLayout llHistory, @NonNull RelativeLayout rlBirthdayBox,
            @NonNull LinearLayout container, @NonNull TextView tvCompany,
            @NonNull TextView tvFootPrint, @NonNull IconFontView tvFootPrintIcon,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.boxBirthday = boxBirthday;
        this.ifvEye = ifvEye;
        this.ivIcon = ivIcon;
        this.llHistory = llHistory;
        this.rlBirthdayBox = rlBirthdayBox;
        this.container = container;
        this.tvCompany = tvCompany;
        this.tvFootPrint = tvFootPrint;
        this.tvFootPrintIcon = tvFootPrintIcon;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a LinearLayout; the cast at container fails with ClassCastException only
     * after the first five lookups have succeeded.
     */
    public static HistoryItemBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id of the lookup in progress, so after a break it identifies the
        // missing view.
        missingId: {
            id = R.id.boxBirthday;
            View boxBirthday = ViewBindings.findChildViewById(rootView, id);
            if (boxBirthday == null) {
                break missingId;
            }

            id = R.id.ifvEye;
            IconFontView ifvEye = ViewBindings.findChildViewById(rootView, id);
            if (ifvEye == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            RoundCornerImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.llHistory;
            LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
            if (llHistory == null) {
                break missingId;
            }

            id = R.id.rlBirthdayBox;
            RelativeLayout rlBirthdayBox = ViewBindings.findChildViewById(rootView, id);
            if (rlBirthdayBox == null) {
                break missingId;
            }

            // container is not looked up; the root itself fills this field, so the later
            // constructor call receives the root twice.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.tvCompany;
            TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
            if (tvCompany == null) {
                break missingId;
            }

            id = R.id.tvFootPrint;
            TextView tvFootPrint = ViewBindings.findChildViewById(rootView, id);
            if (tvFootPrint == null) {
                break missingId;
            }

            id = R.id.tvFootPrintIcon;
            IconFontView tvFootPrintIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvFootPrintIcon == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new HistoryItemBinding((LinearLayout) rootView, boxBirthday, ifvEye, ivIcon,
                    llHistory, rlBirthdayBox, container, tvCompany, tvFootPrint, tvFootPrintIcon,
                    tvName);
        }
        // getResourceName turns the numeric id into a readable resource name for the message; it
        // throws a resource-not-found exception if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
