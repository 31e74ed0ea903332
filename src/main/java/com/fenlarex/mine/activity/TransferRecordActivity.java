/*
 * Lists transfer history as tabs, with one TransferHistoryListFragment for each category. initData
 * shows a loading view and asks the presenter for the categories. The presenter then calls one of
 * three View callbacks: dealWithPropertyTitle builds the pager and tabs, while dealWithEmpty and
 * dealWithError switch mElEmpty to the matching state. Retry repeats the loading sequence.
 */
package com.fenlarex.mine.activity;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenlarex.R;
import com.fenlarex.jalvitro.common.activity.BaseActivity;
import com.fenlarex.jalvitro.common.adapter.SimpleFragmentPagerAdapter;
import com.fenlarex.jalvitro.gatui.views.EmptyLayout;
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger;
import com.fenlarex.mine.entities.ValueEntity;
import com.fenlarex.mine.fragment.TransferHistoryListFragment;
import com.fenlarex.mine.presenter.TransferRecordPresenter;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoginLabel;
import unnamed.NullableField;
import unnamed.PageAnnotation;
import unnamed.TransferRecordContract;

@LoginLabel("转让记录")
@PageAnnotation
public class TransferRecordActivity extends BaseActivity implements TransferRecordContract.View {


    @NullableField
    TransferRecordPresenter mPresenter;
    private TabLayout mTlPropertyTitle;
    private ViewPager mVp;
    private EmptyLayout mElEmpty;

    public static void start(Context context) {
        // Opens the page through the route path, not through an Intent built here.
        ConfigMessenger.INSTANCE.push(context,"welfare.transfer.to_records",null);
    }

    @Override
    public void dealWithEmpty() {
        mElEmpty.showEmpty();
    }

    @Override
    public void dealWithError() {
        mElEmpty.showError();
    }

    @Override
    public void dealWithPropertyTitle(List<ValueEntity> list) {
        List<Fragment> mFragmentList = new ArrayList<>();
        // A single category hides the tab strip, so one ValueEntity shows only its page, while two
        // or more show tabs.
        mTlPropertyTitle.setVisibility(list.size() == 1 ? View.GONE : View.VISIBLE);
        String[] title = new String[list.size()];
        // Titles and fragments are built in the same order, so tab i shows title[i] above the
        // fragment for the type of list item i.
        for (int i = 0; i < list.size(); i++) {
            ValueEntity item = list.get(i);
            title[i] = item.getName();
            mFragmentList.add(TransferHistoryListFragment.createFragment(item.getType()));
        }
        SimpleFragmentPagerAdapter mAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), title, mFragmentList);
        mVp.setAdapter(mAdapter);
        mTlPropertyTitle.setupWithViewPager(mVp);
        // The loading view is replaced by the pager only after the adapter and tabs are set up.
        mElEmpty.showContent();
    }

    @Override
    public String getHeadTitle() {
        return getString(R.string.string_integral_transfer_records);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_transfer_record;
    }

    @Override
    public void initData() {
        super.initData();
        // The loading view shows first, and dealWithPropertyTitle, dealWithEmpty or dealWithError
        // replaces it later.
        mElEmpty.showLoadingView();
        mPresenter.loadTransferRecords();
    }

    @Override
    public void initView() {
        super.initView();
        mTlPropertyTitle = this.findViewById(R.id.tl_property_title);
        mVp = this.findViewById(R.id.vp);
        mElEmpty = this.findViewById(R.id.el_empty);
        // Retry repeats initData's steps: the loading view first, then a reload.
        mElEmpty.setRetryListener(v -> {
            mElEmpty.showLoadingView();
            mPresenter.loadTransferRecords();
        });
        mElEmpty.setEmptyImage(R.drawable.integral_transfer_no_records);
        mElEmpty.setEmptyText(getString(R.string.string_integral_transfer_no_records_list));
    }
}
