/*
 * Binds the loading view layout, a LinearLayout holding an icon-font image and a text label.
 * inflate builds the view tree and passes it to bind, which looks up both children by ID and fails
 * fast if either is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;
import com.fenlarex.jalvitro.gatui.views.IconFontView;

public final class CmsLoadingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final IconFontView loadingImg;

    @NonNull
    public final TextView loadingText;

    private CmsLoadingBinding(@NonNull LinearLayout rootView, @NonNull IconFontView loadingImg,
            @NonNull TextView loadingText) {
        this.rootView = rootView;
        this.loadingImg = loadingImg;
        this.loadingText = loadingText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CmsLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then calling addView gives the same result as attaching
        // directly, but a true attachToParent then needs a non-null parent.
        View root = inflater.inflate(R.layout.view_cms_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CmsLoadingBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID being looked up, so when the block is left early, the exception
        // names the first child that was not found.
        missingId: {
            id = R.id.loading_img;
            IconFontView loadingImg = ViewBindings.findChildViewById(rootView, id);
            if (loadingImg == null) {
                break missingId;
            }

            id = R.id.loading_text;
            TextView loadingText = ViewBindings.findChildViewById(rootView, id);
            if (loadingText == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new CmsLoadingBinding((LinearLayout) rootView, loadingImg, loadingText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
