/*
 * Shows a custom search header as a Tangram cell view, inflated from a layout that holds an icon
 * area and a red badge text view. On each bind, postBindView reads the cell's resource_module_name
 * and hands the inflated root, the module name and DefaultHomeFragment's header theme to
 * HeaderViewBinder. Outside callers use setRedIcon to refresh the badge and setTransparentMode to
 * switch the background between transparent and the theme colour. cellInited and postUnBindView do
 * nothing.
 */
package com.fenlarex.jalvitro.cms.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlarex.R;
import com.fenlarex.home.fragment.DefaultHomeFragment;
import com.fenlarex.mine.entities.resp.Header;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

import unnamed.HeaderViewBinder;
import unnamed.HomeThemeCache;

public class GCustomSearchView extends FrameLayout implements ITangramViewLifeCycle {

    public final View rootView;
    public final View iconLayout;
    public final TextView redIconView;

    public GCustomSearchView(@NonNull Context context) {
        this(context, null);
    }

    public GCustomSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GCustomSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with attachToRoot false, so the returned view is the layout's own root rather
        // than this FrameLayout. addView below attaches it, and rootView is what the binder and
        // the background calls act on.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_cms_search_custom, this, false);
        iconLayout = rootView.findViewById(R.id.iconLayout);
        redIconView = rootView.findViewById(R.id.redIcon);

        addView(rootView);
    }

    @Override
    public void cellInited(BaseCell cell) {

    }

    @Override
    public void postBindView(BaseCell cell) {
        // Binding stops quietly when the cell or its extras are missing, so the view keeps
        // whatever it showed before.
        if (cell == null) {
            return;
        }
        if (cell.extras == null) {
            return;
        }
        HomeThemeCache.HeaderTheme headerTheme = DefaultHomeFragment.getHeaderTheme();
        String moduleName = cell.optStringParam("resource_module_name");
        HeaderViewBinder.INSTANCE.bindHeaderModule(getContext(), rootView, moduleName, headerTheme);

    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    public void setRedIcon() {
        // The badge view comes from the layout; when it is absent, nothing is refreshed.
        if (redIconView == null) {
            return;
        }
        HeaderViewBinder.INSTANCE.updateRedIcon(redIconView);
    }

    public void setTransparentMode(boolean transparent) {
        if (transparent) {
            rootView.setBackgroundColor(Color.TRANSPARENT);

        } else {
            HomeThemeCache.HeaderTheme headerTheme = DefaultHomeFragment.getHeaderTheme();
            // Opaque mode uses white unless a theme with a header exists, and the header's
            // getBgColor is also given white as its default.
            int bgColor = Color.WHITE;
            if (headerTheme != null) {
                Header header = headerTheme.getHeader();
                if (header != null) {
                    bgColor = header.getBgColor(Color.WHITE);
                }
            }

            rootView.setBackgroundColor(bgColor);
        }
    }
}
