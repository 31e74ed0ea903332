/*
 * Base screen for paged electronic card lists with pull-to-refresh and load-more. Subclasses
 * supply requestData, which asks the presenter for a page starting at sinceId. The presenter
 * replies through showRefreshListData for a first page and showLoadListData for later pages.
 * sinceId resets to "-1" on resume and on refresh, then advances to each response's next id, and
 * hasMore == 1 keeps load-more enabled. Marking a card removes it from the list, and the empty
 * state appears once no cards remain.
 */
package com.fenlarex.mine.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlarex.R;
import com.fenlarex.jalvitro.common.activity.BaseActivity;
import com.fenlarex.jalvitro.gatui.views.EmptyLayout;
import com.fenlarex.jalvitro.pull2refresh.PtrRecyclerView;
import com.fenlarex.jalvitro.utils.CollectionUtils;
import com.fenlarex.jalvitro.utils.ToastUtil;
import com.fenlarex.mine.entities.ECardsEntity;
import com.fenlarex.mine.entities.ElectronicCardEntity;
import com.fenlarex.mine.presenter.ECardsPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ElectronicCardsAdapter;
import unnamed.ElectronicCardsContract;
import unnamed.NullableField;
import unnamed.SpaceItemDecoration;

/**
 * description:其实是电子卡券
 */
public class ECardsActivity extends BaseActivity implements ElectronicCardsContract.ElectronicCardsView {
    private static final String USED_CARDS = "used_cards";//使用过的电子卡卷
    public static final int HAS_MORE_DATA = 1;
    protected static final int PAGE_SIZE = 20;//请求的列表大小
    private static final int ECARDS_LIST_SIZE_ZERO = 0;
    /**
     * Since id that asks for the first page. It is a string because the next id comes back from
     * getNextId and is stored in the same field.
     */
    private static final String DEFAULT_SINCE_ID="-1";

    private PtrRecyclerView mPtrRecycleView;
    protected RecyclerView mRecycleView;
    /**
     * Backing list shared with the adapter. Items are added and removed in place, and the adapter
     * is notified of each change.
     */
    private List<ElectronicCardEntity> electronicCardEntityList = new ArrayList<>();
    protected ElectronicCardsAdapter mECardsAdapter;
    protected EmptyLayout emptyLayout;

    @NullableField
    ECardsPresenter mPresenter;
    private int hasMore;
    protected String mEmptyTip;
    private String mAllCardUrl;
    /**
     * Cursor for the next page request. It starts at the first-page value.
     */
    private String sinceId=DEFAULT_SINCE_ID;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_eletronic;
    }

    /**
     * Empty in this class. Subclasses override it to choose which card status to load, so the base
     * screen on its own never requests data.
     */
    public void requestData(String key) {
    }

    /**
     * Uses the tip passed to setEmptyTip. If no tip has arrived yet, mEmptyTip is still null.
     */
    public void showEmpty() {
        if (emptyLayout != null) {
            emptyLayout.setEmptyText(mEmptyTip);
            emptyLayout.showEmpty();
        }
    }

    @Override
    public void initView() {
        mPtrRecycleView = findViewById(R.id.ptr_refresh);
        mRecycleView = mPtrRecycleView.getRecyclerView();
        SmartRefreshLayout refreshLayout = mPtrRecycleView.getRefreshLayout();
        emptyLayout = mPtrRecycleView.getLoadingLayout();
        int verticalDp = getResources().getDimensionPixelSize(R.dimen.dp_10);
        mRecycleView.addItemDecoration(new SpaceItemDecoration(0, verticalDp, 0, true));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecycleView.setLayoutManager(linearLayoutManager);
        mECardsAdapter = new ElectronicCardsAdapter(this, electronicCardEntityList, getTrackHelper());
        mRecycleView.setAdapter(mECardsAdapter);

        // Refresh restarts paging from the first page. Load-more reuses the cursor set by the last
        // response.
        mPtrRecycleView.setOnRefreshListener(() -> {
            sinceId=DEFAULT_SINCE_ID;
            requestData(sinceId);
        });
        mPtrRecycleView.setOnLoadMoreListener(() -> {
                requestData(sinceId);
        });
        // Load-more is allowed even when the loaded cards do not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
    }

    @Override
    public void markECardsFail() {
        ToastUtil.show(this, getString(R.string.net_connection_error));
    }

    /**
     * position must be a valid index into the list at the time of removal, and notifyItemRemoved
     * updates only that row. When the last card is removed, the empty state replaces the list.
     */
    @Override
    public void markECardsSuccess(final int position) {
        electronicCardEntityList.remove(position);
        mECardsAdapter.notifyItemRemoved(position);
        ToastUtil.show(this, getString(R.string.string_mark_success));
        if (electronicCardEntityList.size() == ECARDS_LIST_SIZE_ZERO) {
            showEmpty();
        }
    }

    /**
     * Each time the screen resumes, including the first time, the cursor resets and the first page
     * is requested with the loading indicator shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        getLoadingHelper().showLoading();
        sinceId=DEFAULT_SINCE_ID;
        requestData(sinceId);
    }

    @Override
    public void setEmptyTip(String emptyTip) {
        this.mEmptyTip = emptyTip;
    }

    @Override
    public void setPageTitle(String title) {
        setHeadTitle(title);
    }

    /**
     * Handles a later page. A null response triggers autoRefresh, which restarts from the first
     * page. Otherwise the cursor advances and any cards are appended to the existing list. An
     * empty page leaves the list as it is and only updates the load-more state from hasMore == 1.
     */
    @Override
    public void showLoadListData(ECardsEntity response) {
        if (response == null) {
            mPtrRecycleView.autoRefresh();
            return;
        }
        List<ElectronicCardEntity> list = response.getList();
        hasMore = response.getHasMore();
        sinceId=response.getNextId();
        if (!CollectionUtils.isEmpty(list)) {
            electronicCardEntityList.addAll(list);
            mPtrRecycleView.showContent();
            mECardsAdapter.notifyDataSetChanged();
        }

        mPtrRecycleView.finishLoadMore(hasMore==1);
    }

    /**
     * Passes true, the same value the success paths pass when hasMore == 1. sinceId is unchanged,
     * so the next load-more asks for the same page again.
     */
    @Override
    public void showLoadMoreListDataError() {
        mPtrRecycleView.finishLoadMore(true);
    }

    /**
     * Handles the first page. A null response is treated as a refresh error. Otherwise the list is
     * cleared and refilled, or the empty state is shown when the page has no cards. mAllCardUrl is
     * read only on this path.
     */
    @Override
    public void showRefreshListData(ECardsEntity response, int cardListNeedRefresh) {
        mPtrRecycleView.finishRefresh();
        if(response == null) {
            showRefreshListDataError(cardListNeedRefresh);
            return;
        }

        List<ElectronicCardEntity> list = response.getList();
        mAllCardUrl = response.getAllCardUrl();
        hasMore = response.getHasMore();
        sinceId= response.getNextId();
        electronicCardEntityList.clear();
        if (!CollectionUtils.isEmpty(list)) {
            electronicCardEntityList.addAll(list);
            mPtrRecycleView.showContent();
            mECardsAdapter.notifyDataSetChanged();
        }else{
            showEmpty();
        }

        mPtrRecycleView.finishLoadMore(hasMore==1);
    }

    /**
     * The error view with retry is shown only when no cards are loaded. If cards are already
     * shown, the list stays and only the refresh indicator stops. Retry calls the presenter
     * directly with the first-page id and the same card status, bypassing requestData.
     */
    @Override
    public void showRefreshListDataError(int cardListNeedRefresh) {
        mPtrRecycleView.finishRefresh();
        if (electronicCardEntityList.isEmpty()) {
            mPtrRecycleView.setRetryListener(v -> {
                getLoadingHelper().showLoading();
                mPresenter.loadECards(DEFAULT_SINCE_ID, PAGE_SIZE, cardListNeedRefresh);
            });
            mPtrRecycleView.showError();
        }
    }
}
