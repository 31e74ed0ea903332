/*
 * Lists the user's unused exchange tickets with pull-to-refresh and paged load-more, and offers a
 * menu entry that opens the ticket history. initData loads page 1. Refresh resets mPage to 1,
 * while load-more requests the current mPage, which notifyTicketListDataSetChanged advances only
 * while more tickets remain. TicketPresenter answers through notifyTicketListDataSetChanged,
 * showEmpty or showError, and each of these reads mPage to decide whether it is ending a refresh
 * or a load-more.
 */
package com.fenlarex.mine.activity;

import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlarex.R;
import com.fenlarex.jalvitro.common.activity.BaseActivity;
import com.fenlarex.jalvitro.gatui.views.EmptyLayout;
import com.fenlarex.jalvitro.pull2refresh.PtrRecyclerView;
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger;
import com.fenlarex.mine.entities.TicketInfoEntity;
import com.fenlarex.mine.presenter.TicketPresenter;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonAdapter;
import unnamed.LoginLabel;
import unnamed.NullableField;
import unnamed.PageAnnotation;
import unnamed.SpaceItemDecoration;
import unnamed.TicketAdapter;
import unnamed.TicketContract;

@PageAnnotation
@LoginLabel("兑换券列表")
public class TicketActivity extends BaseActivity implements TicketContract.View {
    /**
     * First page index; a response while mPage is 1 replaces the list instead of appending to it.
     */
    public static final int DEFAULT_PAGE_NO = 1;
    public static final int TICKET_NOT_USED_STATUS = 1;  //1 represent not used 2 represent  used
    private static final String VIEW_HISTORY_TICKET = "mine_coupon_exchange_viewhis";
    private CommonAdapter<TicketInfoEntity.TicketEntity> mAdapter;
    @NullableField
    TicketPresenter mPresenter;
    private PtrRecyclerView mRefreshLayout;
    private RecyclerView mRvTicket;
    private List<TicketInfoEntity.TicketEntity> mTicketList = new ArrayList<>();
    /**
     * Page to request next; it advances only after a page arrives and the total is not yet
     * reached.
     */
    private int mPage = DEFAULT_PAGE_NO;
    private EmptyLayout emptyLayout;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_ticket;
    }

    @Override
    public String getHeadTitle() {
        return getString(R.string.string_ticket);
    }


    @Override
    public void initData() {
        super.initData();
        // Starts from page 1 so the first response replaces the list.
        mPage = 1;
        mPresenter.loadTickets(mPage, TICKET_NOT_USED_STATUS);
    }

    @Override
    public void initView() {
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvTicket = mRefreshLayout.getRecyclerView();
        emptyLayout = mRefreshLayout.getLoadingLayout();
        mAdapter = new TicketAdapter(this, mTicketList, getTrackHelper());
        int dividerHeight = getResources().getDimensionPixelSize(R.dimen.dp_20);
        mRvTicket.addItemDecoration(
                new SpaceItemDecoration(0, dividerHeight, 0, true));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRvTicket.setLayoutManager(linearLayoutManager);

        mRefreshLayout.setAdapter(mAdapter);
        getLoadingHelper().showLoading();

        mRefreshLayout.setOnRefreshListener(() -> {
            // Resetting to 1 before the request makes the response clear the list and end the
            // refresh.
            mPage = 1;
            requestData();
        });
        // Load-more requests mPage as it stands, which the last successful response already
        // advanced.
        mRefreshLayout.setOnLoadMoreListener(this::requestData);

        //空视图添加文案
        if (emptyLayout != null) {
            emptyLayout.setEmptyText(getString(R.string.string_not_no_use_tick));
            // Retry shows the loading view again and reloads whatever page mPage points at.
            emptyLayout.setRetryListener(v -> {
                getLoadingHelper().showLoading();
                mPresenter.loadTickets(mPage, TICKET_NOT_USED_STATUS);
            });
        }

    }

    private void requestData() {
        mPresenter.loadTickets(mPage, TICKET_NOT_USED_STATUS);
    }

    @Override
    public void showError() {
        // On page 1 the refresh ends and the error view is shown. On a later page the
        // load-more ends and the list stays as it is.
        if (mPage == 1) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.showError();
        } else {
            mRefreshLayout.finishLoadMore(true);
        }
    }

    @Override
    public void showEmpty() {
        // An empty page 1 shows the empty view. An empty later page ends load-more with false, the
        // same value used when the list is complete.
        if (mPage == 1) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.showEmpty();
        } else {
            mRefreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public boolean isSetScaleDisplay() {
        return false;
    }

    @Override
    public void notifyTicketListDataSetChanged(List<TicketInfoEntity.TicketEntity> ticketEntityList, int total) {
        if (mPage == 1) {
            // A response for page 1 clears the list first, so a refresh never keeps old rows.
            mTicketList.clear();
            mRefreshLayout.finishRefresh();
        }
        mTicketList.addAll(ticketEntityList);
        // The check is size reaching total. For example, with pages of 10 and a total of 25,
        // sizes go 10, 20, 25, and only after the third page does load-more stop and mPage stop
        // advancing.
        if (mTicketList.size() >= total) {
            mRefreshLayout.finishLoadMore(false);
        } else {
            mPage++;
            mRefreshLayout.finishLoadMore(true);
        }
        mAdapter.notifyDataSetChanged();

        // The content view is shown after every successful response, whether for page 1 or a later
        // page.
        mRefreshLayout.showContent();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_common, menu);
        // Relabels the first item of menu_common as the history entry.
        menu.getItem(0).setTitle(R.string.string_view_history);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the history route and records the click; the event still passes on to the
        // superclass.
        if (item.getItemId() == R.id.action_common) {
            ConfigMessenger.INSTANCE.push(this, "welfare.voucher_list.to_history", null);
            getTrackHelper().onButtonClick("查看历史");
        }

        return super.onOptionsItemSelected(item);
    }
}
