/*
 * Hosts the main screen as a view pager driven by a bottom tab bar. initView looks up both views
 * and sends each tab check to switchTab. switchTab moves the pager to the checked position and
 * records a page view for that tab.
 */
package com.fenlarex.home.activity;

import android.widget.RelativeLayout;

import com.google.android.material.R;
import com.fenlarex.jalvitro.common.activity.BaseActivity;
import com.fenlarex.view.GiveViewPager;
import com.fenlarex.view.bottomtab.BottomTabLayout;

import unnamed.Analytics;
import unnamed.LoginChecker;

public class HomeActivity extends BaseActivity {


    private GiveViewPager viewPager;
    private BottomTabLayout bottomTabLayout;
    private RelativeLayout container;


    @Override
    public void initView() {
        super.initView();
        viewPager = findViewById(com.fenlarex.R.id.gvp_main);
        bottomTabLayout = findViewById(com.fenlarex.R.id.btl_main_tab);
        // The listener is bound after the pager lookup because switchTab dereferences viewPager on
        // every check.
        bottomTabLayout.setOnTabCheckedListener(this::switchTab);
        container = findViewById(R.id.container);
    }


    @Override
    public void initData() {

    }

    @Override
    public int getLayoutResourceId() {
        return com.fenlarex.R.layout.activity_home;
    }

    /**
     * Positions 0 to 3 map to the four tabs, and any other position still moves the pager but
     * records nothing. Tabs 0 and 3 also run the login check: after tracking on tab 0 and before
     * tracking on tab 3.
     */
    private void switchTab(int position) {
        viewPager.setCurrentItem(position);
        switch (position) {
            case 0://首页
                Analytics.trackPage("mainPage/home", "home");
                LoginChecker.check(this);
                break;
            case 1:
                Analytics.trackPage("mainPage/gat_office", "gat_office");
                break;
            case 2:
                Analytics.trackPage("mainPage/gat_vip", "gat_vip");
                break;
            case 3://会员中心
                LoginChecker.check(this);
                Analytics.trackPage("mainPage/member_center", "member_center");
                break;
            default:
                break;
        }
    }
}
