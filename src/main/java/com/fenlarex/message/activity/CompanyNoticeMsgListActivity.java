/*
 * Shows a pull-to-refresh list of company notices in pages of 20, using the same cursor scheme: -1
 * asks for the first page, the server's next_id is stored after each success, and a returned -1
 * stops load-more. A tapped item is passed to the presenter through markMessageRead, and
 * onMessageRead then sets that item's status to 2, posts a MsgReadEvent on the bus and redraws the
 * list. messageList is the object handed to the adapter, so it is only changed in place. The page
 * title comes from remote config when it is set, and from a string resource otherwise.
 */
package com.fenlarex.message.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvitro.config.ConfigUtils;
import com.fenlarex.R;
import com.fenlarex.jalvitro.common.activity.BaseActivity;
import com.fenlarex.jalvitro.pull2refresh.PtrRecyclerView;
import com.fenlarex.jalvitro.utils.BusManager;
import com.fenlarex.jalvitro.utils.CollectionUtils;
import com.fenlarex.message.entities.CompanyNoticeMsgEntity;
import com.fenlarex.message.entities.MsgBean;
import com.fenlarex.message.presenter.CompanyNoticeMsgPresenter;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoginLabel;
import unnamed.CompanyNoticeMsgAdapter;
import unnamed.CompanyNoticeMsgContract;
import unnamed.MsgListItemHolder;
import unnamed.MsgReadEvent;
import unnamed.PageAnnotation;
import unnamed.SpaceItemDecoration;
import unnamed.NullableField;

/**
 * @Description: 公司通知
 */
@LoginLabel("\u5458\u5de5\u901a\u77e5")
@PageAnnotation
public class CompanyNoticeMsgListActivity extends BaseActivity implements CompanyNoticeMsgContract.IView {

    public PtrRecyclerView ptrRecyclerView;
    public RecyclerView recyclerView;
    public List messageList = new ArrayList();
    @NullableField
    CompanyNoticeMsgPresenter mPresenter;
    public CompanyNoticeMsgAdapter adapter;
    /**
     * -1 requests the first page. The refresh listener resets it, and a returned -1 marks the last
     * page.
     */
    public int nextId = -1;

    public final void requestPage() {
        // The current cursor is sent as is, so callers that want the first page must set nextId to
        // -1 first.
        mPresenter.loadNotices(nextId, 20,/*4是通知*/4);
    }

    private void loadMore() {
        requestPage();
    }

    /**
     * The clicked bean goes to the presenter; onMessageRead later updates the bean it receives.
     */
    public final void markMessageRead(MsgBean entity) {
        mPresenter.markRead(entity);
    }

    /**
     * Retry shows the loading state and re-requests the page at the current cursor.
     */
    public final void onRetry(View view) {
        getLoadingHelper().showLoading();
        requestPage();
    }

    @Override
    public void initData() {
        // Here the loading state is shown in initData, just before the first request.
        getLoadingHelper().showLoading();
        requestPage();
    }

    @Override
    public void initView() {
        ptrRecyclerView = findViewById(R.id.mPtrRecycleView);
        recyclerView = ptrRecyclerView.getRecyclerView();
        adapter = new CompanyNoticeMsgAdapter(this, messageList);
        int px10 = getResources().getDimensionPixelSize(R.dimen.dp_24);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, px10, 0, true));
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is attached through ptrRecyclerView rather than directly on recyclerView.
        ptrRecyclerView.setAdapter(adapter);
        // Each item click hands its MsgBean to markMessageRead.
        adapter.setOnItemClickListener(this::markMessageRead);
        ptrRecyclerView.setOnRefreshListener(() -> {
            // Resetting the cursor makes the refresh reload the list from the first page.
            nextId = -1;
            requestPage();
        });
        ptrRecyclerView.setOnLoadMoreListener(() -> {
            loadMore();
        });
        ptrRecyclerView.setRetryListener(this::onRetry);
    }

    @Override
    public void onRefreshError() {
        ptrRecyclerView.finishRefresh();
        // The error view appears only when there is nothing to show. Loaded items stay on a failure.
        if (messageList.size() == 0) {
            ptrRecyclerView.showError();
        }
    }

    @Override
    public void onRefreshSuccess(CompanyNoticeMsgEntity response) {
        ptrRecyclerView.finishRefresh();
        if (response != null) {
            nextId = response.getNextId();
            // The list is cleared only for a non-null response, so a null result keeps the current
            // items.
            messageList.clear();
            if (!CollectionUtils.isEmpty(response.getList())) {
                messageList.addAll(response.getList());
                ptrRecyclerView.showContent();
                adapter.notifyDataSetChanged();
            } else {
                ptrRecyclerView.showEmpty();
            }
            // With next_id 40, load-more stays enabled and the next pull sends 40; with -1, it is
            // disabled.
            ptrRecyclerView.finishLoadMore(nextId != -1);
        }
    }

    @Override
    public void onLoadMoreSuccess(CompanyNoticeMsgEntity response) {
        if (response != null) {
            nextId = response.getNextId();
            if (!CollectionUtils.isEmpty(response.getList())) {
                messageList.addAll(response.getList());
                adapter.notifyDataSetChanged();
            }
            ptrRecyclerView.finishLoadMore(nextId != -1);
        } else {
            // A null response does not move the cursor; the list triggers its automatic refresh
            // instead.
            ptrRecyclerView.autoRefresh();
        }
    }

    @Override
    public void onMessageRead(MsgBean entity) {
        MsgListItemHolder holder = MsgListItemHolder.INSTANCE;
        // markAsClicked() runs before takeCurrent() so the posted event carries the refreshed value.
        holder.markAsClicked();
        // Status 2 is written to the bean passed in; when that bean is the one held in
        // messageList, the notify below redraws it.
        entity.setStatus(2);
        MsgReadEvent event = new MsgReadEvent();
        event.value = holder.takeCurrent();
        BusManager.post(event);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadError() {
        // A failed load-more leaves load-more enabled, so pulling up again retries the same
        // cursor.
        ptrRecyclerView.finishLoadMore(true);
    }

    @Override
    public String getHeadTitle() {
        // A non-empty configured title wins. A null or empty value falls back to the string
        // resource.
        String title = ConfigUtils.getInstance().getConfig().appEmployeeNoticePageTitle;
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        return getString(R.string.string_company_notice);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_company_notice_msg_list;
    }
}
