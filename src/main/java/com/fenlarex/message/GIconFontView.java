/*
 * Tangram cell view: a FrameLayout that inflates a layout holding an IconFontView and fills it
 * from the bound cell's params. postBindView maps the "text" param to an icon_font_ string
 * resource and the "textColor" param to a colour. The cell itself serves as the click listener,
 * set both when the cell is first set up and on every bind.
 */
package com.fenlarex.message;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlarex.R;
import com.fenlarex.jalvitro.gatui.views.IconFontView;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

public class GIconFontView extends FrameLayout implements ITangramViewLifeCycle {

    public IconFontView iconFontView;
    public Context context;

    public GIconFontView(@NonNull Context context) {
        this(context, null);
    }

    public GIconFontView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so inflation and the R.id.title lookup happen once on
     * every construction path.
     */
    public GIconFontView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View.inflate(getContext(), R.layout.g_iconfont_view_item, this);
        iconFontView = findViewById(R.id.title);
    }

    @Override
    public void cellInited(BaseCell baseCell) {
        iconFontView.setOnClickListener(baseCell);

    }

    @Override
    public void postBindView(BaseCell baseCell) {
        String text = baseCell.optStringParam("text");
        String textColor = baseCell.optStringParam("textColor");
        // the cell's "text" names an icon_font_ string resource
        text = context.getString(context.getResources().getIdentifier("icon_font_" + text, "string", context.getPackageName()));
        // If no matching resource exists, getIdentifier gives 0 and the getString call above
        // throws before this line is reached.
        iconFontView.setText(text);
        // Color.parseColor takes strings such as "#FF0000"; text it cannot parse throws
        // IllegalArgumentException.
        iconFontView.setTextColor(Color.parseColor(textColor));
        // Set again on each bind, so a recycled view always reports clicks to the cell it
        // currently shows.
        iconFontView.setOnClickListener(baseCell);


    }

    @Override
    public void postUnBindView(BaseCell baseCell) {

    }
}
