/*
 * Shows used and expired tickets in two tabs, each backed by a HistoryTicketFragment that gets its
 * status code from tabStatus. initView sets up the ViewPager with its adapter and fills in the tab
 * titles. initTabData, first called from initData, builds the fragments and the custom tab views,
 * and relies on those views and titles already being in place. Every page change records a tab
 * event and calls initTabData again. That call reuses the fragments, only reapplies their status
 * and redraws the tab views, so the selected tab gets the highlight color.
 */
package com.fenlarex.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenlarex.R;
import com.fenlarex.jalvitro.common.activity.BaseActivity;
import com.fenlarex.mine.adapter.MyHistoryTicketAdapter;
import com.fenlarex.mine.fragment.HistoryTicketFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoginLabel;
import unnamed.PageAnnotation;

@PageAnnotation
@LoginLabel("已使用兑换券")
public class TicketHistoryActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    public static final int TICKET_USED_STATUS = 2;
    public static final int TICKET_EXPIRED_STATUS = 3;
    private TabLayout tabTicketHistory;
    /**
     * Tab titles by position; index i pairs with tabStatus[i] and with fragment i.
     */
    private List<String> tabData = new ArrayList<>();
    private TextView mTabItem;
    private ViewPager vpTicketHistory;
    private MyHistoryTicketAdapter myHistoryTicketAdapter;
    /**
     * Status code for each tab position: 2 for used, 3 for expired.
     */
    private int[] tabStatus = {TICKET_USED_STATUS, TICKET_EXPIRED_STATUS};
    /**
     * Shared with myHistoryTicketAdapter, so it is refilled in place and the adapter notified
     * rather than replaced.
     */
    private List<HistoryTicketFragment> historyTicketFragmentList = new ArrayList<>();
    private static final int TYPE_USED = 0;
    private static final int TYpe_EXPIRED = 1;
    private static final String MINE_COUPON_EXCHANGE_USED = "mine_coupon_exchange_used";
    private static final String MINE_COUPON_EXCHANGE_EXPIRED = "mine_coupon_exchange_expired";

    @Override
    public int getLayoutResourceId() {
        return R.layout.layout_ticket_history;
    }

    @Override
    public String getHeadTitle() {
        return getString(R.string.string_ticket_history);
    }


    @Override
    public void initData() {
        super.initData();
        initTabData(tabData);
    }

    private void initTabData(List<String> tabData) {
        //避免重复创建
        if (tabData.size() == historyTicketFragmentList.size()) {
            // setupWithViewPager rebuilds the tabs from the pager and drops their custom views, so
            // each tab's view is set again after it.
            tabTicketHistory.setupWithViewPager(vpTicketHistory);
            for (int i = 0; i < tabData.size(); i++) {
                // setValue reapplies the status code on the existing fragment.
                historyTicketFragmentList.get(i).setValue(tabStatus[i]);
                setTabContent(tabTicketHistory.getTabAt(i), tabData.get(i));
            }
        } else {
            historyTicketFragmentList.clear();
            for (int i = 0; i < tabData.size(); i++) {
                HistoryTicketFragment historyTicketFragment = HistoryTicketFragment.getFragment(tabStatus[i]);
                historyTicketFragmentList.add(historyTicketFragment);
            }
            // Notifying first lets the pager see the new fragments before setupWithViewPager reads
            // the adapter to make the tabs.
            myHistoryTicketAdapter.notifyDataSetChanged();
            tabTicketHistory.setupWithViewPager(vpTicketHistory);
            for (int i = 0; i < tabData.size(); i++) {
                setTabContent(tabTicketHistory.getTabAt(i), tabData.get(i));
            }
        }

    }

    private void setTabContent(TabLayout.Tab tabAt, String s) {
        tabAt.setCustomView(R.layout.layout_item_tab);
        View profileDetailRoot = tabAt.getCustomView();
        // mTabItem only ever points at the last tab drawn; each call looks up the text view again.
        mTabItem = profileDetailRoot.findViewById(R.id.tv_tab_item);
        mTabItem.setText(s);
        // Selection is read at draw time, which is why the tabs are redrawn on every page change.
        if (tabAt.isSelected()) {
            mTabItem.setTextColor(ContextCompat.getColor(getContext(), R.color.color_fa6816));
        } else {
            mTabItem.setTextColor(ContextCompat.getColor(getContext(), R.color.color_111));
        }
    }

    @Override
    public void initView() {
        super.initView();
        tabTicketHistory = findViewById(R.id.tab_ticket_history);
        vpTicketHistory = findViewById(R.id.vp_ticket_history);
        myHistoryTicketAdapter = new MyHistoryTicketAdapter(getSupportFragmentManager(), historyTicketFragmentList);
        vpTicketHistory.setAdapter(myHistoryTicketAdapter);
        vpTicketHistory.addOnPageChangeListener(this);
        tabData.add(getString(R.string.string_ticket_used));
        tabData.add(getString(R.string.string_ticket_expired));
    }

    @Override
    public boolean isSetScaleDisplay() {
        return false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        trackTicketTabClick(position);
        // Redraws the tab colors for the new selection; the fragments are not recreated because
        // the sizes already match.
        initTabData(tabData);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void trackTicketTabClick(int position) {
        // Only positions 0 and 1 record an event.
        switch (position) {
            case TYPE_USED:
                getTrackHelper().onButtonClick("已使用");
                break;
            case TYpe_EXPIRED:
                getTrackHelper().onButtonClick("已过期");
                break;
            default:
                break;
        }
    }
}
