/*
 * Binds a row layout whose RelativeLayout root contains a TextView with id tv_more. inflate
 * creates the views, and bind resolves that child, failing with a NullPointerException that names
 * the id when the child is absent.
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

public final class ContactsItemMoreBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView moreText;

    private ContactsItemMoreBinding(@NonNull RelativeLayout rootView, @NonNull TextView moreText) {
        this.rootView = rootView;
        this.moreText = moreText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactsItemMoreBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The labelled block lets a failed lookup break out with id still set, so the code after
        // the block can name the missing view.
        missingId: {
            id = LayoutIds.Id.tv_more;
            TextView moreText = ViewBindings.findChildViewById(rootView, id);
            if (moreText == null) {
                break missingId;
            }
            // The cast assumes the root is a RelativeLayout; any other root type throws
            // ClassCastException.
            return new ContactsItemMoreBinding((RelativeLayout) rootView, moreText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ContactsItemMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so parent only supplies layout params; the view is added explicitly
        // when requested, which requires a non-null parent.
        View root = inflater.inflate(LayoutIds.Layout.layout_contacts_item_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
