/*
 * Wraps view_cms_error as a ViewBinding whose root and errorText are the same TextView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlarex.R;

/** Binding of R.layout.view_cms_error, whose root is the error text. */
public final class ErrorBinding implements ViewBinding {
    @NonNull
    public final TextView errorText;

    private ErrorBinding(@NonNull TextView errorText) {
        this.errorText = errorText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return errorText;
    }

    /** parent must be non-null if attachToParent is true. */
    @NonNull
    public static ErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false lets parent supply only the layout params; the view is added
        // afterwards if asked. The cast needs the layout's root to be a TextView.
        View root = inflater.inflate(R.layout.view_cms_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ErrorBinding((TextView) root);
    }
}
