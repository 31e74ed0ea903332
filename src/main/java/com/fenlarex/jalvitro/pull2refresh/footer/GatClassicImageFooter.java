/*
 * Same footer as GatClassicFooter, preset with a built-in no-more-data drawable so callers need
 * not set one.
 */
package com.fenlarex.jalvitro.pull2refresh.footer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.fenlarex.jalvitro.gatui.views.ResIds;

public class GatClassicImageFooter extends GatClassicFooter {
    public GatClassicImageFooter(Context context) {
        this(context, null);
    }

    public GatClassicImageFooter(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GatClassicImageFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after the parent has inflated its views, so noMoreImage is already bound when the
        // drawable is set.
        setNoMoreDataImageResource(ResIds.drawable.gat_classic_footer_has_no_more_normal);
    }
}
