/*
 * Shows a single title line in the header as a Tangram cell view. postBindView takes the title
 * from the cell's title param. It colours the text and the background from MarketCMSFragment's
 * header theme, falling back to the home_header_default_text_color resource and to white. The
 * other lifecycle callbacks do nothing.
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
import androidx.core.content.ContextCompat;

import com.fenlarex.R;
import com.fenlarex.jalvitro.cms.ui.MarketCMSFragment;
import com.fenlarex.mine.entities.resp.Header;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

import unnamed.HomeThemeCache;

public class GHeaderTitleView extends FrameLayout implements ITangramViewLifeCycle {

    public final View rootView;
    public final TextView titleView;

    public GHeaderTitleView(@NonNull Context context) {
        this(context, null);
    }

    public GHeaderTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GHeaderTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with this FrameLayout as parent and attached, so rootView is this view itself
        // and the layout's contents become its children. setBackgroundColor on rootView therefore
        // colours this whole view.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_cms_header_title, this);
        titleView = rootView.findViewById(R.id.title);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void cellInited(BaseCell cell) {

    }

    @Override
    public void postBindView(BaseCell cell) {
        // A missing cell or missing extras leave the previous title and colours in place.
        if (cell == null) {
            return;
        }
        if (cell.extras == null) {
            return;
        }
        String title = cell.optStringParam("title");
        setTitle(title);

        int fontColor = ContextCompat.getColor(getContext(), R.color.home_header_default_text_color);
        int bgColor = Color.WHITE;

        HomeThemeCache.HeaderTheme headerTheme = MarketCMSFragment.getHeaderTheme();
        if (headerTheme != null) {
            Header header = headerTheme.getHeader();
            if (header != null) {
                // Theme colours apply only when both the theme and its header exist, and
                // getTextColor receives the resource colour as its default.
                fontColor = header.getTextColor(fontColor);
                bgColor = header.getBgColor(Color.WHITE);
            }
        }

        titleView.setTextColor(fontColor);
        rootView.setBackgroundColor(bgColor);

    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}
