/*
 * Wraps a Material TabLayout as a Tangram cell view and forwards tab choices to TabSelectionBus.
 * Each bind reads a page name from the cell's style, finds that page's TabLayoutHost in
 * TabLayoutHostRegistry and lets its adapter build the tabs and attach this view as listener;
 * unbinding clears them. Selections are dropped while setCurrentScrollState reports scrolling.
 */
package com.fenlarex.jalvitro.cms.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.fenlarex.jalvitro.cms.R;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

import org.json.JSONObject;

import unnamed.TabLayoutHost;
import unnamed.TabLayoutHostRegistry;
import unnamed.TabSelectionBus;

/**
 * TabLayout的壳
 */
public class TabLayoutView extends FrameLayout implements
        ITangramViewLifeCycle, TabLayout.OnTabSelectedListener, View.OnClickListener {
    private String pageName;
    private TabLayout tabLayout;
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;

    public TabLayoutView(Context context) {
        this(context, null);
    }

    public TabLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root attaches the layout, so findViewById searches the
        // inflated children.
        tabLayout = (TabLayout) inflate(getContext(), R.layout.cms_layout_tab, this)
                .findViewById(R.id.tab_layout);
    }

    public void selectTab(int index) {
        tabLayout.selectTab(tabLayout.getTabAt(index));
    }

    @Override
    public void onClick(View v) {
        // Unlike onTabSelected, this ignores scrollState, so a tapped TabView that has a tab is
        // posted even mid-scroll.
        if (v instanceof TabLayout.TabView) {
            TabLayout.Tab tab = ((TabLayout.TabView) v).getTab();
            if (tab != null) {
                TabSelectionBus.getInstance().postTabSelected(tab);
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // 列表滚动中不分发选中事件
        if (scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            // With scroll state SCROLL_STATE_DRAGGING or SCROLL_STATE_SETTLING the event is
            // dropped here; only SCROLL_STATE_IDLE lets it through.
            return;
        }
        if (tab != null) {
            TabSelectionBus.getInstance().postTabSelected(tab);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void cellInited(BaseCell cell) {

    }

    @Override
    public void postBindView(BaseCell cell) {
        if (cell != null) {
            JSONObject cellParse = cell.optJsonObjectParam("style");
            if (cellParse != null) {
                String pageName = cellParse.optString("page_name");
                // optString yields an empty string for a missing key, so a style without page_name
                // keeps the name from an earlier bind or setPageName.
                if (!pageName.isEmpty()) {
                    this.pageName = pageName;
                }
            }
        }
        // pageName may still be null if nothing supplied one; a missing host or adapter leaves the
        // tabs untouched.
        TabLayoutHost realPage = TabLayoutHostRegistry.get(pageName);
        if (realPage != null) {
            TabLayoutHost.TabAdapter tabBinder = realPage.getTabAdapter();
            if (tabBinder != null) {
                tabBinder.setupTabs(tabLayout);
                tabBinder.bindListeners(tabLayout, this);
            }
        }
    }

    @Override
    public void postUnBindView(BaseCell cell) {
        // Clears the tabs so a recycled view starts empty and the next postBindView rebuilds them.
        tabLayout.removeAllTabs();
    }

    public void setCurrentScrollState(int state) {
        this.scrollState = state;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

}
