/*
 * Binds the settings item layout, a RelativeLayout root containing a GatItemView. inflate builds
 * the view tree and passes it to bind, which checks that the item view exists and then wraps the
 * root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;
import com.fenlarex.jalvitro.gatui.views.item.GatItemView;

public final class SettingItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final GatItemView settingItem;

    /**
     * Refers to the same RelativeLayout object as rootView; it is not a separate child.
     */
    @NonNull
    public final RelativeLayout container;

    private SettingItemBinding(@NonNull RelativeLayout rootView, @NonNull GatItemView settingItem,
            @NonNull RelativeLayout container) {
        this.rootView = rootView;
        this.settingItem = settingItem;
        this.container = container;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the view; with attachToParent true the view is added
        // afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_setting_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingItemBinding bind(@NonNull View rootView) {
        int id;
        // Only the GatItemView is looked up by ID, so it is the only view whose absence can reach
        // the throw below.
        missingId: {
            id = R.id.giv_setting_page;
            GatItemView settingItem = ViewBindings.findChildViewById(rootView, id);
            if (settingItem == null) {
                break missingId;
            }

            // The container is the root itself, cast to RelativeLayout; a root of another type
            // throws ClassCastException.
            RelativeLayout container = (RelativeLayout) rootView;

            return new SettingItemBinding((RelativeLayout) rootView, settingItem, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
