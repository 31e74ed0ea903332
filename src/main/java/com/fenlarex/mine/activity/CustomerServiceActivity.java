/*
 * Customer service page with buttons for online service, phone and feedback, an announcement
 * strip, and a grid of service entries grouped into sections. initData starts the presenter
 * request and builds the grid, and the presenter answers through setCustomerServiceRsp or
 * requestError. The response's floors are flattened into mFloors as a header row of type 11
 * followed by entry rows of type 12. The span lookup reads these types to give each header a full
 * row and each entry a quarter. Taps on entries and buttons are routed through ConfigMessenger.
 */
package com.fenlarex.mine.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlarex.R;
import com.fenlarex.jalvitro.common.activity.BaseActivity;
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger;
import com.fenlarex.jalvitro.utils.CollectionUtils;
import com.fenlarex.jalvitro.utils.StatusBarUtils;
import com.fenlarex.mine.entities.resp.CustomerServiceRsp;
import com.fenlarex.mine.presenter.CustomerServicePresenter;

import java.util.ArrayList;
import java.util.List;

import unnamed.CustomerServiceAdapter;
import unnamed.CustomerServiceContract;
import unnamed.LoginLabel;
import unnamed.NullableField;
import unnamed.PageAnnotation;

/**
 * 我的--客服中心, 包含（客户服务电话、消息公告、功能反馈）页面
 *
 */
@PageAnnotation
@LoginLabel("客服中心")
public class CustomerServiceActivity extends BaseActivity implements CustomerServiceContract.CustomerServiceView, View.OnClickListener {

    /**
     * Number of grid columns. An entry cell takes one span, so four entries share a row.
     */
    private static final int APPS_ROW_NUM = 4;
    private RecyclerView mRvContent;
    /**
     * Nothing in this class assigns this field, yet initData calls it directly. It therefore has
     * to be set before initData runs.
     */
    @NullableField
    CustomerServicePresenter mCustomerServicePresenter;
    /**
     * Announcement titles. The same list instance is handed to the adapter, so it is cleared and
     * refilled in place rather than replaced.
     */
    private final List<String> mTitles = new ArrayList<>();
    private CustomerServiceAdapter mServiceAdapter;
    /**
     * Flattened row list shared with the adapter. It is created in initData, before the request
     * that eventually fills it is started.
     */
    private List<CustomerServiceRsp.ValuesBean> mFloors;
    private CustomerServiceRsp mCustomerServiceRsp;
    private String mCsTelephone;
    private String announcementUrl;

    public CustomerServiceActivity() {
    }

    /**
     * An empty title list keeps the previous titles instead of clearing them.
     */
    private void setAnnouncementData(List<String> titles) {
        if (CollectionUtils.isEmpty(titles)) {
            return;
        }
        mTitles.clear();
        mTitles.addAll(titles);
    }

    /**
     * For each floor that has values, a header row of type 11 is added, then each value is
     * retagged as type 12 with its section name. For example, floor A with 2 values and floor B
     * with 3 give header A, a1, a2, header B, b1, b2, b3, which is seven rows. With no floors the
     * list and the adapter are left untouched.
     */
    private void setFloorData() {
        if (CollectionUtils.isEmpty(mCustomerServiceRsp.getFloors())) {
            return;
        }
        mFloors.clear();
        for (CustomerServiceRsp.FloorsBean floor : mCustomerServiceRsp.getFloors()) {
            if (floor.getCategories().getValues().size() > 0) {
                mFloors.add(new CustomerServiceRsp.ValuesBean(floor.getCategories().getSection_name(), 11));
            }
            for (CustomerServiceRsp.ValuesBean value : floor.getCategories().getValues()) {
                value.setType(12);
                value.setSectionName(floor.getCategories().getSection_name());
                mFloors.add(value);
            }
        }
        mServiceAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_customer_service;
    }

    @Override
    public void immersive() {
        StatusBarUtils.immersive(this);
        StatusBarUtils.setPaddingSmart(this, findViewById(R.id.ll_bg));
    }

    @Override
    public void initData() {
        super.initData();
        mFloors = new ArrayList<>();
        mCustomerServicePresenter.loadCustomerService();
        getLoadingHelper().showLoading();
        mServiceAdapter = new CustomerServiceAdapter(getContext(), mFloors, mTitles, this);
        GridLayoutManager manager = new GridLayoutManager(getContext(), APPS_ROW_NUM);
        // Entry rows of type 12 take one of the four spans. Every other view type the adapter
        // reports, section headers included, takes all four and fills a row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mServiceAdapter.getItemViewType(position) == 12) {
                    return 1;
                } else {
                    return 4;
                }
            }
        });
        mRvContent.setLayoutManager(manager);
        mRvContent.setAdapter(mServiceAdapter);
        // pos is used directly as an index into mFloors, and the entry's link_url is opened
        // through ConfigMessenger.
        mServiceAdapter.setOnItemClickListener((view, pos, viewType) -> {
            mFloors.get(pos).getSectionName();
            ConfigMessenger.INSTANCE.push(getContext(), mFloors.get(pos).getLink_url());
        });
    }

    @Override
    public void initView() {
        super.initView();
        hideActionBar();
        findViewById(R.id.iv_back).setOnClickListener(view -> onBackPressed());
        mRvContent = (RecyclerView) findViewById(R.id.rv_content);
    }

    /**
     * The phone and announcement buttons act only after a response has supplied a non-empty number
     * or link. Before that, taps on them do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_online_customer: //在线客服
                getTrackHelper().onButtonClick("在线客服");
                ConfigMessenger.INSTANCE.push(this, "common.customer_center.online", null);
                break;
            case R.id.tv_phone_customer: //电话客户
                if (!TextUtils.isEmpty(mCsTelephone)) {
                    getTrackHelper().onButtonClick("电话客服");
                    // ACTION_VIEW with a tel: URI opens the dialer with the number filled in
                    // rather than placing the call.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("tel:" + mCsTelephone));
                    startActivity(intent);
                }
                break;
            case R.id.tv_feedback: //功能反馈
                getTrackHelper().onButtonClick("功能反馈");
                ConfigMessenger.INSTANCE.push(this, "common.customer_center.feedback", null);
                break;
            case R.id.ll_announcement: //消息公告
                if(!TextUtils.isEmpty(announcementUrl)){
                    getTrackHelper().onButtonClick("消息公告");
                    ConfigMessenger.INSTANCE.push(getContext(), announcementUrl);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void requestError() {
        getLoadingHelper().hideLoading();
    }

    /**
     * Each button's visibility follows its response flag. The announcement link and phone number
     * are cached for onClick, then the grid and the titles are refreshed. The response must be
     * stored in mCustomerServiceRsp before setFloorData runs, because setFloorData reads it from
     * that field.
     */
    @Override
    public void setCustomerServiceRsp(CustomerServiceRsp customerServiceRsp) {
        getLoadingHelper().hideLoading();
        TextView textView = (TextView)findViewById(R.id.tv_online_customer);
        textView.setVisibility(customerServiceRsp.serverOnLineVisible() ? View.VISIBLE : View.GONE);
        textView = (TextView)findViewById(R.id.tv_phone_customer);
        textView.setVisibility(customerServiceRsp.phoneCallVisible() ? View.VISIBLE : View.GONE);
        textView = (TextView)findViewById(R.id.tv_feedback);
        textView.setVisibility(customerServiceRsp.feedbackVisible() ? View.VISIBLE : View.GONE);

        announcementUrl = customerServiceRsp.getAnnouncement().getLink_url();

        mCustomerServiceRsp = customerServiceRsp;
        mCsTelephone = mCustomerServiceRsp.getCsTelephone();
        setFloorData();
        setAnnouncementData(mCustomerServiceRsp.getAnnouncement().getTitles());
    }

}
