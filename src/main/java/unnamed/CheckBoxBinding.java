/*
 * Holds a layout whose root is a single CheckBox; it binds no child views, and only the private
 * constructor sets the root.
 */
package unnamed;

import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CheckBoxBinding implements ViewBinding {
    @NonNull
    public final CheckBox root;


    private CheckBoxBinding(@NonNull CheckBox root) {
        this.root = root;
    }

    @NonNull
    @Override
    public CheckBox getRoot() {
        return root;
    }
}
