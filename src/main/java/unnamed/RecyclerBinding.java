/*
 * View binding for a layout whose root is a RelativeLayout holding a RecyclerView with id
 * rvContext. bind looks up that child and wraps both.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerBinding implements ViewBinding {
    public final RelativeLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private RecyclerBinding(@NonNull RelativeLayout rootView,
                            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerBinding bind(@NonNull View rootView) {
        int id;
        id = ResIds.Id.rvContext;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        // A missing child fails here, with the child's resource name in the message, rather than
        // later on first use.
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The root must be a RelativeLayout, or this cast throws ClassCastException.
        return new RecyclerBinding((RelativeLayout) rootView, recyclerView);
    }
}
