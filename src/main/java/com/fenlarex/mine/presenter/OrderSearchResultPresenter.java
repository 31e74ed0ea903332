/*
 * Loads pages of current orders and of history orders through OrderApi and turns each reply into
 * calls on the view. The four public entry points build the same request and differ only in which
 * API they call and the two flags they hand to load, refresh against load-more and current against
 * history. onOrdersLoaded and onOrdersError then drive the view; each reply's next id goes to the
 * view through setNextId.
 */
package com.fenlarex.mine.presenter;

import com.fenlarex.jalvitro.common.presenter.BasePresenter;
import com.fenlarex.jalvitro.utils.CollectionUtils;
import com.fenlarex.mine.entities.OrdListDetailsEntity;
import com.fenlarex.mine.entities.req.OrdListDetailsReq;
import com.fenlarex.mine.entities.resp.OrdListDetailsBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import unnamed.OrderApi;
import unnamed.OrderSearchResultContract;

/**
 * Loads current orders (api/v1/my/order/list) and, once the user opens them, history orders
 * (api/v1/my/history_order/list), a page at a time from the since-id the last page gave.
 */
public class OrderSearchResultPresenter extends BasePresenter<OrderSearchResultContract.View>
        implements OrderSearchResultContract.Presenter {

    /** View type of the row that opens the history orders (order rows are type 1). */
    public static final int ITEM_TYPE_HISTORY_ENTRY = 2;

    public OrderApi model;

    public OrderSearchResultPresenter(OrderSearchResultContract.View view) {
        super(view);
        model = new OrderApi();
    }

    @Override
    public void refreshSearchOrders(String key, String appId, int sinceId, int count, int sectionType) {
        load(model.getOrders(new OrdListDetailsReq(key, appId, sinceId, count, sectionType)), true, false);
    }

    @Override
    public void loadMoreSearchOrders(String key, String appId, int sinceId, int count, int sectionType) {
        load(model.getOrders(new OrdListDetailsReq(key, appId, sinceId, count, sectionType)), false, false);
    }

    @Override
    public void refreshHistoryOrders(String key, String appId, int sinceId, int count, int sectionType) {
        load(model.getHistoryOrders(new OrdListDetailsReq(key, appId, sinceId, count, sectionType)), true, true);
    }

    @Override
    public void loadMoreHistoryOrders(String key, String appId, int sinceId, int count, int sectionType) {
        load(model.getHistoryOrders(new OrdListDetailsReq(key, appId, sinceId, count, sectionType)), false, true);
    }

    @SuppressWarnings("unchecked")
    private void load(Observable request, boolean refresh, boolean history) {
        // The raw Observable is cast unchecked to a stream of OrdListDetailsEntity; results and
        // errors are handled as doOnNext and doOnError side effects on the stream that
        // subscribeWithObserver subscribes to.
        subscribeWithObserver(((Observable<OrdListDetailsEntity>) request)
                .doOnNext(entity -> onOrdersLoaded(entity, refresh, history))
                .doOnError(e -> onOrdersError(e, refresh)));
    }

    /**
     * A null entity or null list becomes an empty list, so a null reply on refresh ends in
     * showEmpty; hasMore is true only when remainCount is above 0.
     */
    public final void onOrdersLoaded(OrdListDetailsEntity entity, boolean refresh, boolean history) {
        getView().getLoadingHelper().hideLoading();
        if (history) {
            getView().setOpenReqHistoryOrder();
        }
        List<OrdListDetailsBean> list = entity == null || entity.getList() == null
                ? new ArrayList<>() : new ArrayList<>(entity.getList());
        boolean hasMore = entity != null && entity.getRemainCount() > 0;
        // Current orders that run out while older ones exist end with the entry to the history.
        boolean historyEntry = !history && !hasMore && entity != null && entity.getIsExitHistoryOrder() == 1;
        if (entity != null) {
            getView().setNextId(entity.getNextId());
        }
        // An empty refresh stops here, without showing rows or calling setLoadMoreEnable; when
        // older orders exist, only the history entry for the year is shown, and historyEntry being
        // true means entity is not null.
        if (refresh && CollectionUtils.isEmpty(list)) {
            getView().onRefreshCompleted(false);
            if (historyEntry) {
                getView().onlyShowHistoryOrderEntry(entity.getYear());
            } else {
                getView().showEmpty();
            }
            return;
        }
        // Example: a current-orders page with remainCount 0 and isExitHistoryOrder 1 gets one
        // extra row of type 2 holding the year, appended after its orders.
        if (historyEntry) {
            OrdListDetailsBean entry = new OrdListDetailsBean();
            entry.setItemViewType(ITEM_TYPE_HISTORY_ENTRY);
            entry.setYear(entity.getYear());
            list.add(entry);
        }
        if (refresh) {
            getView().showRefreshData(list);
            getView().onRefreshCompleted(hasMore);
        } else {
            getView().showLoadMoreData(list);
            getView().onLoadMoreCompleted(hasMore);
        }
        getView().setLoadMoreEnable(hasMore);
        // The history entry row takes the place of the "no more" footer.
        getView().hideOrShowFooterView(!historyEntry);
    }

    /**
     * A failed refresh shows the refresh error state; a failed load-more instead passes true to
     * onLoadMoreCompleted, unlike refresh's false, and toasts the error message.
     */
    public final void onOrdersError(Throwable e, boolean refresh) {
        getView().getLoadingHelper().hideLoading();
        if (refresh) {
            getView().onRefreshCompleted(false);
            getView().showOnRefreshError();
        } else {
            getView().onLoadMoreCompleted(true);
            getView().showToast(e.getMessage());
        }
    }
}
