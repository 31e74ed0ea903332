/*
 * Shows a paged, pull-to-refresh list of history tickets for one status, which is used tickets by
 * default or the "status" argument. Each load asks TicketHistoryPresenter for page mPage. The
 * presenter answers through notifyHistoryTicketListDataSetChanged, showEmpty or showError. Refresh
 * resets mPage to 1, and load-more requests whatever mPage the last successful callback moved it
 * to. The results are gathered into ticketEntityList, which the adapter also reads.
 */
package com.fenlarex.mine.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlarex.R;
import com.fenlarex.jalvitro.common.fragment.BaseFragment;
import com.fenlarex.jalvitro.gatui.views.EmptyLayout;
import com.fenlarex.jalvitro.pull2refresh.PtrRecyclerView;
import com.fenlarex.mine.entities.TicketInfoEntity;
import com.fenlarex.mine.presenter.TicketHistoryPresenter;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonAdapter;
import unnamed.NullableField;
import unnamed.SpaceItemDecoration;
import unnamed.TicketHistoryAdapter;
import unnamed.TicketHistoryContract;

public class HistoryTicketFragment extends BaseFragment implements TicketHistoryContract.View {

    public final static int DEFAULT_PAGE_NO = 1;
    /**
     * Status 2 picks the used-ticket empty text; every other status gets the expired-ticket text.
     */
    public final static int TICKET_USED_STATUS = 2;
    private int status = TICKET_USED_STATUS;
    /**
     * Not assigned in this class, but initData, requestData and the retry listener all call it, so
     * it must be set before they run.
     */
    @NullableField
    TicketHistoryPresenter mPresenter;

    private PtrRecyclerView mPtrRecycleViewLayout;
    private RecyclerView mRecycleView;
    private CommonAdapter ticketAdapter;
    /**
     * The next page to request; it moves forward only when a result shows that more items remain.
     */
    private int mPage = DEFAULT_PAGE_NO;
    private EmptyLayout emptyLayout;
    /**
     * The adapter gets this same instance, so results are cleared and appended in place, followed
     * by notifyDataSetChanged, and the list is never replaced.
     */
    private List<TicketInfoEntity.TicketEntity> ticketEntityList = new ArrayList<>();

    private String getEmptyText(int status) {
        if (status == TICKET_USED_STATUS) {
            return getString(R.string.string_not_have_used_tivket);
        }
        return getString(R.string.string_not_have_expired_ticket);
    }

    /**
     * The value is stored under "status", the key handleArgsBundle reads back.
     */
    public static HistoryTicketFragment getFragment(int value) {
        HistoryTicketFragment fragment = new HistoryTicketFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", value);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void requestData() {
        mPresenter.loadHistory(mPage, status);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_layout_history_ticket;
    }

    @Override
    public void handleArgsBundle(Bundle bundle) {
        super.handleArgsBundle(bundle);
        // If the bundle lacks "status", getInt yields 0, which overrides the default of 2 and
        // selects the expired-ticket text.
        status = bundle.getInt("status");
    }

    @Override
    public void initData() {
        mPresenter.loadHistory(mPage, status);
    }

    @Override
    public void initView() {
        mPtrRecycleViewLayout = (PtrRecyclerView) mRootView.findViewById(R.id.mPtrRecycleView);
        mRecycleView = mPtrRecycleViewLayout.getRecyclerView();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecycleView.setLayoutManager(manager);
        int space = getResources().getDimensionPixelSize(R.dimen.dp_20);
        mRecycleView.addItemDecoration(new SpaceItemDecoration(0, space, 0, true));

        TicketHistoryAdapter adapter = new TicketHistoryAdapter(getContext(), ticketEntityList, getTrackHelper());
        ticketAdapter = adapter;
        mPtrRecycleViewLayout.setAdapter(adapter);

        mPtrRecycleViewLayout.setOnRefreshListener(() -> {
            // Resetting to page 1 makes the next callback clear the old rows before adding the
            // fresh ones.
            mPage = DEFAULT_PAGE_NO;
            requestData();
        });

        // No reset here: mPage was already advanced by the previous successful result.
        mPtrRecycleViewLayout.setOnLoadMoreListener(() -> requestData());

        emptyLayout = mPtrRecycleViewLayout.getLoadingLayout();
        if (emptyLayout != null) {
            emptyLayout.setEmptyText(getEmptyText(status));
            // Retry reloads the same page that failed, since showError leaves mPage unchanged.
            emptyLayout.setRetryListener(v -> {
                getLoadingHelper().showLoading();
                mPresenter.loadHistory(mPage, status);
            });
        }
        getLoadingHelper().showLoading();
    }

    @Override
    public void notifyHistoryTicketListDataSetChanged(List<TicketInfoEntity.TicketEntity> listBeans, int totalSize) {
        getLoadingHelper().hideLoading();
        // A page-1 result replaces the list and ends any running refresh; later pages only append.
        if (mPage == DEFAULT_PAGE_NO) {
            ticketEntityList.clear();
            mPtrRecycleViewLayout.finishRefresh();
        }

        ticketEntityList.addAll(listBeans);
        // Paging stops once the collected count reaches totalSize. Otherwise mPage moves forward
        // for the next load-more. With totalSize 25 and 10 per page: after page 2 the count is 20
        // and mPage becomes 3; page 3 brings 25 and paging stops.
        if (ticketEntityList.size() >= totalSize) {
            mPtrRecycleViewLayout.finishLoadMore(false);
        } else {
            mPage++;
            mPtrRecycleViewLayout.finishLoadMore(true);
        }
        ticketAdapter.notifyDataSetChanged();
        mPtrRecycleViewLayout.showContent();
    }

    /**
     * Only later requests see the new status; the empty text set in initView is not updated.
     */
    public void setValue(int stateValue) {
        status = stateValue;
    }

    @Override
    public void showEmpty(int totalSize) {
        // An empty first page shows the empty view, while an empty later page just stops
        // load-more.
        if (mPage == DEFAULT_PAGE_NO) {
            mPtrRecycleViewLayout.finishRefresh();
            mPtrRecycleViewLayout.showEmpty();
        } else {
            mPtrRecycleViewLayout.finishLoadMore(false);
        }
    }

    @Override
    public void showError() {
        if (mPage == DEFAULT_PAGE_NO) {
            mPtrRecycleViewLayout.finishRefresh();
            mPtrRecycleViewLayout.showError();
        } else {
            // Passes true, as when more pages remain, and mPage is unchanged, so the next
            // load-more asks again for the page that failed.
            mPtrRecycleViewLayout.finishLoadMore(true);
        }
    }
}
