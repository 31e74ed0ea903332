/*
 * Binds an employee detail view into typed fields: a header row, a circular avatar, an extra-info
 * container, email and telephone rows, and eight text views. Only bind is offered, so the caller
 * inflates the view tree elsewhere and passes its root in. bind looks up each child by id in the
 * order of the fields and throws NullPointerException naming the first id not found. When all the
 * children are present, it casts the root to LinearLayout and builds the binding.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

public final class EmployeeInfoBinding implements ViewBinding {
    /**
     * The view passed to bind, which getRoot returns unchanged.
     */
    public final LinearLayout rootView;
    public final RelativeLayout header;

    public final CircleImageView avatar;

    public final LinearLayout extraInfo;

    public final RelativeLayout emailRow;

    public final RelativeLayout telephoneRow;

    public final TextView titleText;

    public final TextView backText;

    public final TextView deptNameText;

    public final TextView deptTreeText;

    public final TextView emailText;

    public final TextView empNameText;

    public final TextView jobNumberText;

    public final TextView telephoneText;

    /**
     * Private, so instances come only from bind, after all thirteen child views have been found
     * non-null.
     */
    private EmployeeInfoBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout header,
            @NonNull CircleImageView avatar, @NonNull LinearLayout extraInfo,
            @NonNull RelativeLayout emailRow, @NonNull RelativeLayout telephoneRow,
            @NonNull TextView titleText, @NonNull TextView backText,
            @NonNull TextView deptNameText, @NonNull TextView deptTreeText,
            @NonNull TextView emailText, @NonNull TextView empNameText,
            @NonNull TextView jobNumberText, @NonNull TextView telephoneText) {
        this.rootView = rootView;
        this.header = header;
        this.avatar = avatar;
        this.extraInfo = extraInfo;
        this.emailRow = emailRow;
        this.telephoneRow = telephoneRow;
        this.titleText = titleText;
        this.backText = backText;
        this.deptNameText = deptNameText;
        this.deptTreeText = deptTreeText;
        this.emailText = emailText;
        this.empNameText = empNameText;
        this.jobNumberText = jobNumberText;
        this.telephoneText = telephoneText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmployeeInfoBinding bind(@NonNull View rootView) {
        // id carries the lookup in progress; after a break it still holds the id that failed, and
        // the error message uses it.
        int id;
        // Any failed lookup breaks out of this block to the one throw below, so no binding is
        // built with a missing view.
        missingId: {
            // Ids come from the nested Id class of LayoutIds. Each id must exist under rootView,
            // or bind fails at that step.
            id = LayoutIds.Id.header;
            RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = LayoutIds.Id.ivEmpAvatar;
            // findChildViewById is generic, so the result is cast to CircleImageView on
            // assignment; a view of another type with this id raises ClassCastException.
            CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = LayoutIds.Id.llExtra;
            LinearLayout extraInfo = ViewBindings.findChildViewById(rootView, id);
            if (extraInfo == null) {
                break missingId;
            }

            id = LayoutIds.Id.rlEmail;
            RelativeLayout emailRow = ViewBindings.findChildViewById(rootView, id);
            if (emailRow == null) {
                break missingId;
            }

            id = LayoutIds.Id.rlTelephone;
            RelativeLayout telephoneRow = ViewBindings.findChildViewById(rootView, id);
            if (telephoneRow == null) {
                break missingId;
            }

            id = LayoutIds.Id.title_tv;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = LayoutIds.Id.tv_back;
            TextView backText = ViewBindings.findChildViewById(rootView, id);
            if (backText == null) {
                break missingId;
            }

            id = LayoutIds.Id.tvDeptName;
            TextView deptNameText = ViewBindings.findChildViewById(rootView, id);
            if (deptNameText == null) {
                break missingId;
            }

            id = LayoutIds.Id.tvDeptTree;
            TextView deptTreeText = ViewBindings.findChildViewById(rootView, id);
            if (deptTreeText == null) {
                break missingId;
            }

            id = LayoutIds.Id.tvEmail;
            TextView emailText = ViewBindings.findChildViewById(rootView, id);
            if (emailText == null) {
                break missingId;
            }

            id = LayoutIds.Id.tvEmpName;
            TextView empNameText = ViewBindings.findChildViewById(rootView, id);
            if (empNameText == null) {
                break missingId;
            }

            id = LayoutIds.Id.tvJobNumber;
            TextView jobNumberText = ViewBindings.findChildViewById(rootView, id);
            if (jobNumberText == null) {
                break missingId;
            }

            id = LayoutIds.Id.tvTelephone;
            TextView telephoneText = ViewBindings.findChildViewById(rootView, id);
            if (telephoneText == null) {
                break missingId;
            }

            // Requires the root passed in to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new EmployeeInfoBinding((LinearLayout) rootView, header, avatar, extraInfo,
                    emailRow, telephoneRow, titleText, backText, deptNameText, deptTreeText,
                    emailText, empNameText, jobNumberText, telephoneText);
        }
        // For example, if every lookup through tvEmail succeeds but tvEmpName is absent, id is
        // LayoutIds.Id.tvEmpName and the message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
