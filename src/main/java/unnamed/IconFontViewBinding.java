/*
 * Holds a root view and the IconFontView inside it; it is built only through the private
 * constructor, and getRoot hands back the stored root.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenlarex.jalvitro.gatui.views.IconFontView;

public final class IconFontViewBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final IconFontView iconFont;

    private IconFontViewBinding(@NonNull View rootView, @NonNull IconFontView iconFont) {
        this.rootView = rootView;
        this.iconFont = iconFont;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
