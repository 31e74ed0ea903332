/*
 * Shows a pull-to-refresh list of asset-change notices, requested from the presenter in pages of
 * 20, with results coming back through the IView callbacks below. nextId is the paging cursor: -1
 * asks for the first page, each successful response stores the server's next id, and a returned -1
 * turns load-more off. messageList is the same instance the adapter displays, so it is only
 * cleared and appended in place, then the adapter is notified. The callbacks use ptrRecyclerView
 * and adapter, which initView creates.
 */
package com.fenlarex.message.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlarex.R;
import com.fenlarex.jalvitro.common.activity.BaseActivity;
import com.fenlarex.jalvitro.pull2refresh.PtrRecyclerView;
import com.fenlarex.jalvitro.utils.CollectionUtils;
import com.fenlarex.message.entities.AssetsChangeNoticeEntity;
import com.fenlarex.message.presenter.AssetsChangeNoticePresenter;

import java.util.ArrayList;
import java.util.List;

import unnamed.AssetsChangeNoticeAdapter;
import unnamed.AssetsChangeNoticeContract;
import unnamed.LoginLabel;
import unnamed.PageAnnotation;
import unnamed.NullableField;
import unnamed.SpaceItemDecoration;

@LoginLabel("\u8d44\u4ea7\u53d8\u52a8")
@PageAnnotation
public class AssetsChangeNoticeListActivity extends BaseActivity implements AssetsChangeNoticeContract.IView {

    public PtrRecyclerView ptrRecyclerView;
    public RecyclerView recyclerView;
    public List messageList = new ArrayList();
    @NullableField
    AssetsChangeNoticePresenter mPresenter;
    public AssetsChangeNoticeAdapter adapter;
    /**
     * -1 means "start from the first page". Refresh resets it to this value, and a response
     * returning -1 marks the last page.
     */
    public long nextId = -1L;


    public final void requestPage() {
        // nextId is sent unchanged, so a refresh must reset it to -1 before calling this, or it
        // would fetch the next page instead of the first.
        mPresenter.loadNotices(nextId, 20, /*3是资产*/3);

    }

    public final void loadMore() {
        requestPage();
    }

    @Override
    public void initData() {
        requestPage();
    }

    @Override
    public void initView() {
        ptrRecyclerView = findViewById(R.id.mPtrRecycleView);
        recyclerView = ptrRecyclerView.getRecyclerView();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Holds the pixel size of the dp_24 dimension, used as the spacing passed to
        // SpaceItemDecoration.
        int px10 = getResources().getDimensionPixelSize(R.dimen.dp_24);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, px10, 0, true));
        // The adapter gets the same list object, so later clear and addAll calls on messageList
        // are what it shows.
        adapter = new AssetsChangeNoticeAdapter(this, messageList);
        recyclerView.setAdapter(adapter);
        // Retry shows the loading state again and re-requests using the current cursor.
        ptrRecyclerView.setRetryListener(view -> {
            getLoadingHelper().showLoading();
            requestPage();
        });

        ptrRecyclerView.setOnRefreshListener(() -> {
            // Resetting the cursor makes the refresh reload from the first page rather than
            // continue paging.
            nextId = -1;
            requestPage();
        });
        ptrRecyclerView.setOnLoadMoreListener(() -> loadMore());
        // The loading state stays up until the first response; initData issues that first request.
        getLoadingHelper().showLoading();

    }

    @Override
    public void onRefreshSuccess(AssetsChangeNoticeEntity response) {
        ptrRecyclerView.finishRefresh();
        if (response != null) {
            nextId = response.getNextId();
            // The list is cleared only on a non-null response, so a null refresh result leaves the
            // old items in place.
            messageList.clear();
            if (!CollectionUtils.isEmpty(response.getList())) {
                messageList.addAll(response.getList());
                ptrRecyclerView.showContent();
                adapter.notifyDataSetChanged();
            } else {
                ptrRecyclerView.showEmpty();
            }
            // With next_id 57, load-more stays enabled and the next pull sends 57; with -1,
            // load-more is switched off.
            ptrRecyclerView.finishLoadMore(nextId != -1);
        }
    }

    @Override
    public void onLoadMoreSuccess(AssetsChangeNoticeEntity response) {
        if (response != null) {
            // Load-more appends to the list and never clears it, so pages accumulate in request
            // order.
            nextId = response.getNextId();
            if (!CollectionUtils.isEmpty(response.getList())) {
                messageList.addAll(response.getList());
                adapter.notifyDataSetChanged();
            }
            ptrRecyclerView.finishLoadMore(nextId != -1);
        } else {
            // A null response leaves nextId unchanged, and the list falls back to its automatic
            // refresh instead.
            ptrRecyclerView.autoRefresh();
        }
    }

    @Override
    public void onRefreshError() {
        ptrRecyclerView.finishRefresh();
        // The error view replaces the list only when nothing is shown. Existing items stay visible
        // after a failure.
        if (messageList.size() == 0) {
            ptrRecyclerView.showError();
        }
    }

    @Override
    public void onLoadError() {
        // A failed load-more ends with load-more still on, so pulling up again retries the page.
        ptrRecyclerView.finishLoadMore(true);
    }

    @Override
    public String getHeadTitle() {
        return getString(R.string.string_asserts_change);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_asserts_change_list;
    }
}
