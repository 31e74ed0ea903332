/*
 * Binds a layout whose root is a RelativeLayout to its required check box and item view; bind
 * throws naming the first missing child, and inflate builds the layout and then binds it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;
import com.fenlarex.jalvitro.gatui.views.compound.GatCheckBox;
import com.fenlarex.jalvitro.gatui.views.item.GatItemView;

public final class SettingConfigItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final GatCheckBox cbCheckBox;
    @NonNull
    public final GatItemView givItem;

    private SettingConfigItemBinding(@NonNull RelativeLayout rootView, @NonNull GatCheckBox cbCheckBox, @NonNull GatItemView givItem) {
        this.rootView = rootView;
        this.cbCheckBox = cbCheckBox;
        this.givItem = givItem;
    }

    @NonNull
    public static SettingConfigItemBinding bind(@NonNull View view) {
        // id tracks the current lookup, so the exception below names the check box if it is
        // missing, otherwise the item view.
        int id = R.id.cbCheckBox;
        GatCheckBox cbCheckBox = (GatCheckBox)ViewBindings.findChildViewById(view, id);
        if (cbCheckBox != null) {
            id = R.id.givItem;
            GatItemView givItem = (GatItemView)ViewBindings.findChildViewById(view, id);
            if (givItem != null) {
                // Casting the root to RelativeLayout fails with ClassCastException for any other
                // root type.
                return new SettingConfigItemBinding((RelativeLayout)view, cbCheckBox, givItem);
            }
        }

        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static SettingConfigItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate from attaching, so the optional addView below needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_setting_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
