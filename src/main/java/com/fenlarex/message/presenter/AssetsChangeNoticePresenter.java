/*
 * Loads one page of asset-change notices through the model and hands the result to the view. A
 * since id of -1 marks a fresh load, so the callbacks either replace the list with showNotices or
 * show a refresh error. Any other id is a follow-on page, so they append the page or show a
 * load-more error. Both callbacks hide the loading indicator first.
 */
package com.fenlarex.message.presenter;

import com.fenlarex.jalvitro.common.presenter.BasePresenter;
import com.fenlarex.message.entities.AssetsChangeNoticeEntity;

import java.util.HashMap;
import java.util.Map;

import unnamed.AssetsChangeNoticeContract;
import unnamed.AssetsChangeNoticeModel;

public class AssetsChangeNoticePresenter extends
        BasePresenter<AssetsChangeNoticeContract.AssetsChangeNoticeView> implements AssetsChangeNoticeContract.AssetsChangeNoticePresenterApi {

    public AssetsChangeNoticeModel model = new AssetsChangeNoticeModel();

    public AssetsChangeNoticePresenter(AssetsChangeNoticeContract.AssetsChangeNoticeView baseView) {
        super(baseView);
    }

    /**
     * The page size is sent under "count". The callbacks are attached with doOnNext and doOnError,
     * so they run only once the stream handed to addSubscription is subscribed. sinceId is final
     * so the lambdas can capture it and pass it back to pick between refresh and append.
     */
    @Override
    public void loadNotices(final long sinceId, int page,int msgBusType) {
        Map<String, Object> params = new HashMap<>();
        params.put("since_id", sinceId);
        params.put("count", page);
        params.put("type", msgBusType);
        addSubscription(model.fetchNotices(params)
                .doOnNext(entity -> this.onNoticesLoaded(sinceId, entity))
                .doOnError(throwable -> this.onNoticesLoadError(sinceId, throwable)));
    }

    public final void onNoticesLoaded(final long sinceId, AssetsChangeNoticeEntity entity) {
        getView().getLoadingHelper().hideLoading();
        if (sinceId == -1) {
            getView().showNotices(entity);
        } else {
            getView().appendNotices(entity);
        }
    }

    public final void onNoticesLoadError(final long sinceId, Throwable throwable) {
        getView().getLoadingHelper().hideLoading();
        if (sinceId == -1) {
            getView().showRefreshError();
        } else {
            getView().showLoadMoreError();
        }
    }
}
