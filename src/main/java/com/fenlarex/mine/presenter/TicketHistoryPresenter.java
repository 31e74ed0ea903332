/*
 * Loads one page of ticket history filtered by status. The result goes either to the list, with
 * its total count, or to a status-specific empty view. Errors replace the content with an error
 * state. The loading overlay is hidden in both callbacks, but no call here shows it.
 */
package com.fenlarex.mine.presenter;

import com.fenlarex.jalvitro.common.presenter.BasePresenter;
import com.fenlarex.jalvitro.utils.CollectionUtils;
import com.fenlarex.mine.entities.TicketInfoEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.MineRepository;
import unnamed.TicketHistoryContract;

public class TicketHistoryPresenter extends BasePresenter<TicketHistoryContract.View> implements
    TicketHistoryContract.Presenter {

  public MineRepository repository = new MineRepository();

  public TicketHistoryPresenter(TicketHistoryContract.View view) {
    super(view);
  }


  /**
   * The status from the request is passed through so the empty view can match the filter that
   * produced no results.
   */
  public final void onHistoryLoaded(int status, TicketInfoEntity entity) {
    getView().getLoadingHelper().hideLoading();
    List<TicketInfoEntity.TicketEntity> dataList = entity.getList();
    // A null or empty list counts as empty, even when a total count is present.
    if (!CollectionUtils.isEmpty(dataList)) {
      getView().notifyHistoryTicketListDataSetChanged(dataList,entity.getTotalCount());
    } else {
      getView().showEmpty(status);
    }
  }

  public final void onHistoryError(Throwable e) {
    getView().getLoadingHelper().hideLoading();
    getView().showError();
  }

  @Override
  public void loadHistory(int pageNo, int status) {
    Map<String, Object> map = new HashMap<>();
    // Same coupons endpoint as the current-ticket list; only status and page number are sent.
    map.put("status_str", status);
    map.put("page_no", pageNo);

    subscribe(repository
        .getCoupons(map)
        .doOnNext(o -> onHistoryLoaded(status,o))
        .doOnError(this::onHistoryError));
  }


}
