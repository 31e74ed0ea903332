/*
 * Loads pages of company notice messages and marks single messages as read. Paging uses the same
 * rule as the other notice presenters: a since id of -1 replaces the list or shows a refresh
 * error, and any other id appends the page or shows a load-more error. markRead sends the message
 * id in a read request. When the response arrives, it tells the view which bean was marked.
 */
package com.fenlarex.message.presenter;

import com.google.gson.JsonObject;
import com.fenlarex.jalvitro.common.presenter.BasePresenter;
import com.fenlarex.message.entities.CompanyNoticeMsgEntity;
import com.fenlarex.message.entities.MsgBean;
import com.fenlarex.message.entities.req.CompanyNoticeMsgReadReq;

import java.util.HashMap;
import java.util.Map;

import unnamed.CompanyNoticeMsgContract;
import unnamed.CompanyNoticeRepository;

public class CompanyNoticeMsgPresenter extends BasePresenter<CompanyNoticeMsgContract.CompanyNoticeMsgView>
        implements CompanyNoticeMsgContract.CompanyNoticeMsgPresenterApi {

    public CompanyNoticeRepository model = new CompanyNoticeRepository();

    public CompanyNoticeMsgPresenter(CompanyNoticeMsgContract.CompanyNoticeMsgView baseView) {
        super(baseView);
    }

    /**
     * The three ints are copied into the request map under "since_id", "count" and "type". Passing
     * -1 as sinceId requests the first page.
     */
    @Override
    public void loadNotices(int sinceId, int size, int msgBusType) {
        Map<String, Object> params = new HashMap<>();
        params.put("since_id", sinceId);
        params.put("count", size);
        params.put("type", msgBusType);
        addSubscription(model.loadMessages(params)
                .doOnNext(entity -> onNoticesLoaded(sinceId, entity))
                .doOnError(throwable -> onNoticesLoadError(sinceId, throwable)));
    }

    public final void onNoticesLoaded(int sinceId, CompanyNoticeMsgEntity entity) {
        getView().getLoadingHelper().hideLoading();
        if (sinceId == -1) {
            getView().showNotices(entity);
        } else {
            getView().appendNotices(entity);
        }
    }

    public final void onNoticesLoadError(int sinceId, Throwable throwable) {
        getView().getLoadingHelper().hideLoading();
        if (sinceId == -1) {
            getView().showRefreshError();
        } else {
            getView().showLoadMoreError();
        }
    }

    /**
     * This call goes through subscribeWithRzObserver instead of addSubscription, and no error
     * callback is attached here. Any failure handling is therefore left to that observer.
     */
    @Override
    public void markRead(MsgBean msgCounterBean) {
        CompanyNoticeMsgReadReq payLoad = new CompanyNoticeMsgReadReq(msgCounterBean.getId());
        subscribeWithRzObserver(model.markRead(payLoad)
                .doOnNext(o -> onReadSuccess(msgCounterBean, o)));
    }

    /**
     * The JSON response body is not read. The original bean is passed back so the view can update
     * that item.
     */
    public final void onReadSuccess(MsgBean msgCounterBean, JsonObject jsonObject) {
        getView().showMarkReadSuccess(msgCounterBean);
    }
}
