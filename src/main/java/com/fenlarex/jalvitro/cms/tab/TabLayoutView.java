/*
 * A Tangram cell view that wraps a Material TabLayout whose tabs come from a host looked up by
 * page name. On each bind it reads page_name from the cell's style, fetches the host from
 * TabLayoutHostRegistry, and lets the host's adapter build the tabs and attach listeners. On
 * unbind it removes all tabs. Tab clicks, and selections made while the scroll state is idle, are
 * posted to the shared TabSelectionBus. The owner must keep scrollState current through
 * setCurrentScrollState.
 */
package com.fenlarex.jalvitro.cms.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.fenlarex.R;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

import org.json.JSONObject;

import unnamed.TabLayoutHost;
import unnamed.TabLayoutHostRegistry;
import unnamed.TabSelectionBus;

public class TabLayoutView extends FrameLayout implements ITangramViewLifeCycle, TabLayout.OnTabSelectedListener, View.OnClickListener {
    public TabLayout tabLayout;
    public String pageName;
    /**
     * Starts idle and is read by onTabSelected. Non-idle values suppress selection posts.
     */
    public int scrollState = RecyclerView.SCROLL_STATE_IDLE;

    public void setCurrentScrollState(int scrollState) {
        this.scrollState = scrollState;
    }

    public TabLayoutView(Context context) {
        this(context, null);
    }

    public TabLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View rootView = inflate(getContext(), R.layout.layout_cms_tab_layout_view, this);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);
    }

    /**
     * pos is a zero-based tab index. TabLayout.getTabAt returns null when it is out of range.
     */
    public void selectTab(int pos) {
        tabLayout.selectTab(tabLayout.getTabAt(pos));
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void cellInited(BaseCell baseCell) {

    }

    @Override
    public void postBindView(BaseCell baseCell) {
        // A missing cell, style object or empty page_name keeps the previous pageName, which may
        // come from setPageName or an earlier bind.
        if (null != baseCell) {
            JSONObject styleConfigJson = baseCell.optJsonObjectParam("style");
            if (null != styleConfigJson) {
                String pageNameTemp = styleConfigJson.optString("page_name");
                if (!pageNameTemp.isEmpty()) {
                    pageName = pageNameTemp;
                }
            }
        }
        // When the registry has no host for this name, no tabs are built and the view stays empty.
        TabLayoutHost tabLayoutHost = TabLayoutHostRegistry.get(pageName);
        if (tabLayoutHost != null) {
            TabLayoutHost.TabAdapter tabAdapter = tabLayoutHost.getTabAdapter();
            tabAdapter.setupTabs(tabLayout);
            tabAdapter.bindListeners(tabLayout, this);
        }
    }

    @Override
    public void postUnBindView(BaseCell baseCell) {
        // Clears the tabs so a recycled view does not show the previous cell's tabs before the
        // next postBindView rebuilds them.
        tabLayout.removeAllTabs();
    }

    @Override
    public void onClick(View v) {
        // Only clicks on TabLayout's own tab views are forwarded. Unlike onTabSelected, this posts
        // even while the list is scrolling.
        if (v instanceof TabLayout.TabView) {
            TabLayout.Tab tab = ((TabLayout.TabView) v).getTab();
            if (tab != null) {
                TabSelectionBus.getInstance().postTabSelected(tab);
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // While the list is dragging or settling, selections are not posted to the bus.
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            if (null != tab) {
                TabSelectionBus.getInstance().postTabSelected(tab);
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
}
