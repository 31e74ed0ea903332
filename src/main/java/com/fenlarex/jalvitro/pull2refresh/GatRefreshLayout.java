/*
 * Subclasses SmartRefreshLayout to install the app's own pull-down header and pull-up footer and
 * to replace the library's no-more-data footer text.
 */
package com.fenlarex.jalvitro.pull2refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.fenlarex.jalvitro.pull2refresh.footer.GatClassicFooter;
import com.fenlarex.jalvitro.pull2refresh.header.GatClassicHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * 基于SmartRefresh做了简单的封装
 */
@SuppressWarnings("unused")
public class GatRefreshLayout extends SmartRefreshLayout {
    static {
        // Assigning this static field changes the text for every ClassicsFooter in the process
        // once this class is loaded, not only for this layout.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "到底了,别拽了";
    }

    public GatRefreshLayout(Context context) {
        super(context);
    }

    public GatRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only this constructor installs GatClassicHeader and GatClassicFooter; the other two leave
     * the superclass defaults.
     */
    public GatRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);

        GatClassicHeader gatClassicHeader = new GatClassicHeader(context);
        setRefreshHeader(gatClassicHeader);

        GatClassicFooter gatClassicFooter = new GatClassicFooter(context);
        setRefreshFooter(gatClassicFooter);


    }

}
