/*
 * Shows the orders matching a search keyword and section type in a pull-to-refresh list. The
 * presenter does the fetching and reports back through the contract callbacks. handleArgsBundle
 * reads the arguments, initView builds the list and its listeners, and initData shows loading and
 * requests the first page of new orders. mNextId is the paging cursor and is set only through
 * setNextId. isRequestHistoryOrder can be set by the adapter callback or by the presenter, and it
 * decides whether load-more fetches history orders or new orders.
 */
package com.fenlarex.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlarex.R;
import com.fenlarex.jalvitro.common.fragment.BaseFragment;
import com.fenlarex.jalvitro.gatui.views.EmptyLayout;
import com.fenlarex.jalvitro.pull2refresh.PtrRecyclerView;
import com.fenlarex.jalvitro.pull2refresh.footer.GatClassicFooter;
import com.fenlarex.jalvitro.utils.ToastUtil;
import com.fenlarex.mine.entities.resp.OrdListDetailsBean;
import com.fenlarex.mine.presenter.OrderSearchResultPresenter;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonAdapter;
import unnamed.NullableField;
import unnamed.OrderSearchResultAdapter;
import unnamed.OrderSearchResultContract;

/**
 * 搜索结果展示Fragment
 */
public class OrderSearchResultFragment extends BaseFragment implements OrderSearchResultContract.IView {

    /**
     * Page size passed to every presenter request.
     */
    private final static int COUNT = 20;

    @NullableField
    OrderSearchResultPresenter mPresenter;

    private static final String KEY_ORDER_SEARCH_WORD = "key_order_search_word";

    private static final String KEY_ORDER_SEARCH_SECTION_TYPE = "key_order_search_search_type";

    /**
     * Cursor for a first page; every refresh starts from it instead of mNextId.
     */
    private static final int DEFAULT_SINCE_ID = -1;
    /**
     * Section type used when the arguments carry none.
     */
    private static final int ALL_ORDER_TYPE = -1;

    private PtrRecyclerView mRefreshLayout;
    private CommonAdapter<OrdListDetailsBean> mRecyclerAdapter;
    /**
     * Backing list handed to the adapter at construction.
     */
    private List<OrdListDetailsBean> ordListDetailsBeanList = new ArrayList<>();
    private String keyWord;

    private int mNextId = DEFAULT_SINCE_ID;
    private int sectionType;
    private EmptyLayout emptyLayout;

    // 搜索历史订单（true），搜索新的订单（false）
    private boolean isRequestHistoryOrder = false;

    /**
     * The keyword and type are stored in the arguments bundle so handleArgsBundle can read them
     * back under the same keys.
     */
    public static OrderSearchResultFragment newInstance(String key, int integerType) {
        OrderSearchResultFragment searchResultFragment = new OrderSearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ORDER_SEARCH_WORD, key);
        bundle.putInt(KEY_ORDER_SEARCH_SECTION_TYPE, integerType);
        searchResultFragment.setArguments(bundle);
        return searchResultFragment;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.layout_fragment_order_search_result;
    }

    @Override
    public void handleArgsBundle(Bundle args) {
        super.handleArgsBundle(args);
        // Bundle.getString with a default also returns "" when the key maps to null, so the
        // presenter never gets a null keyword from here.
        keyWord = args.getString(KEY_ORDER_SEARCH_WORD, "");
        sectionType = args.getInt(KEY_ORDER_SEARCH_SECTION_TYPE, ALL_ORDER_TYPE);
    }


    @Override
    public void initView() {
        initLayout();
        initListener();
    }

    @Override
    public void initData() {
        getLoadingHelper().showLoading();
        requestRefreshData();
    }

    /**
     * 搜索最新的订单。
     */
    private void requestRefreshData() {
        // Starts at DEFAULT_SINCE_ID so the result replaces the list rather than extending it.
        mPresenter.refreshSearchOrders(keyWord, "", DEFAULT_SINCE_ID, COUNT, sectionType);
    }

    private void requestRefreshDataOfHistoryOrder() {
        mPresenter.refreshHistoryOrders(keyWord, "", DEFAULT_SINCE_ID, COUNT, sectionType);
    }

    /**
     * 加载更多最新的订单。
     */
    private void requestLoadMoreData() {
        // Continues from the cursor the presenter last reported through setNextId.
        mPresenter.loadMoreSearchOrders(keyWord, "", mNextId, COUNT, sectionType);
    }

    private void initLayout() {
        mRefreshLayout = mRootView.findViewById(R.id.ptr_refresh);
        RecyclerView mRecyclerView = mRefreshLayout.getRecyclerView();
        emptyLayout = mRefreshLayout.getLoadingLayout();
        // The empty text is set only when the refresh view provides a loading layout.
        if (emptyLayout != null) {
            emptyLayout.setEmptyText(getString(R.string.string_has_no_order));
        }
        mRecyclerAdapter = new OrderSearchResultAdapter(mActivity, ordListDetailsBeanList);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mRecyclerAdapter);
    }


    private void initListener() {
        // Pull-to-refresh always searches new orders, whatever isRequestHistoryOrder holds.
        mRefreshLayout.setOnRefreshListener(() -> requestRefreshData());
        mRefreshLayout.setOnLoadMoreListener(() -> {
            // Once the flag is set, later pages come from the history endpoint with the same
            // cursor and page size.
            if (isRequestHistoryOrder) {
                mPresenter.loadMoreHistoryOrders(keyWord, "", mNextId, COUNT, sectionType);
            } else {
                requestLoadMoreData();
            }
        });
        ((OrderSearchResultAdapter) this.mRecyclerAdapter).setHistoryOrderCallback(new OrderSearchResultAdapter.HistoryOrderCallback() {
            @Override
            public void openHistoryOrderLoadMore() {
                isRequestHistoryOrder = true;
            }

            @Override
            public void requestHistoryOrder() {
                getLoadingHelper().showLoading();
                trackHistoryOrderEntryClick();
                requestRefreshDataOfHistoryOrder();
            }
        });
    }

    private void trackHistoryOrderEntryClick() {
    }

    @Override
    public void showOnRefreshError() {
        mRefreshLayout.showNetworkError();
    }

    @Override
    public void showRefreshData(List<OrdListDetailsBean> ordListDetailsBeans) {
        // Replaces the adapter's data, whereas showLoadMoreData appends to it.
        mRecyclerAdapter.refreshDatas(ordListDetailsBeans);
        mRefreshLayout.showContent();
    }

    @Override
    public void showLoadMoreData(List<OrdListDetailsBean> data) {
        mRecyclerAdapter.addAllDatas(data);
        mRefreshLayout.showContent();
    }

    @Override
    public void onRefreshCompleted(boolean hasData) {
        // hasData tells the footer whether further pages may be requested.
        mRefreshLayout.finishRefreshWithHasMore(hasData);
    }

    @Override
    public void onLoadMoreCompleted(boolean hasData) {
        mRefreshLayout.finishLoadMoreWithHasMore(hasData);
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        mRefreshLayout.setLoadMoreEnable(enable);
    }

    @Override
    public void setNextId(int nextId) {
        this.mNextId = nextId;
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(getContext(), msg);
    }

    /**
     * Turns the error state of the empty layout into an entry to history orders. A non-empty title
     * is inserted into the button text, otherwise a generic prompt is shown. The retry uses the
     * current mNextId, not DEFAULT_SINCE_ID.
     */
    @Override
    public void onlyShowHistoryOrderEntry(String title) {
        if (emptyLayout != null) {
            String findMoreBeforeOrder = getString(R.string.string_find_more_before_order);
            String retryText;
            if (title != null && !TextUtils.isEmpty(title)) {
                retryText = getString(R.string.string_find_history_order, title);
            } else {
                retryText = findMoreBeforeOrder;
            }

            emptyLayout.setErrorText(getString(R.string.string_has_no_order));
            emptyLayout.setErrorImage(R.drawable.empty_view_empty_default);
            emptyLayout.setRetryText(retryText);
            emptyLayout.setRetryListener(v -> {
                getLoadingHelper().showLoading();
                mPresenter.refreshHistoryOrders(keyWord, "", mNextId, COUNT, sectionType);
            });
            emptyLayout.showError();
        }
    }

    @Override
    public void setOpenReqHistoryOrder() {
        isRequestHistoryOrder = true;
    }

    @Override
    public void showEmpty() {
        mRefreshLayout.showEmpty();
    }

    @Override
    public void hideOrShowFooterView(boolean isShow) {
        // The footer is cast to GatClassicFooter and is only hidden or shown when one is present.
        GatClassicFooter refreshFooter = (GatClassicFooter) mRefreshLayout.getRefreshLayout().getRefreshFooter();
        if (refreshFooter != null) {
            refreshFooter.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }
}
