/*
 * Loads one page of tickets through the coupons endpoint. It shows the list with its total count,
 * a plain empty view, or an error view. The loading overlay is hidden on every outcome, though it
 * is not shown here.
 */
package com.fenlarex.mine.presenter;

import com.fenlarex.jalvitro.common.presenter.BasePresenter;
import com.fenlarex.jalvitro.utils.CollectionUtils;
import com.fenlarex.mine.entities.TicketInfoEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.MineRepository;
import unnamed.TicketContract;

public class TicketPresenter extends BasePresenter<TicketContract.View> implements
    TicketContract.Presenter {

  public MineRepository repository = new MineRepository();

  public TicketPresenter(TicketContract.View view) {
    super(view);
  }

  private void onTicketError(Throwable e) {
    getView().getLoadingHelper().hideLoading();
    getView().showError();
  }

  public final void onTicketLoaded(TicketInfoEntity entity) {
    getView().getLoadingHelper().hideLoading();
    // Both null and empty lists lead to showEmpty, which, unlike the history screen, gets no
    // status.
    List<TicketInfoEntity.TicketEntity> dataList = entity.getList();

    if (!CollectionUtils.isEmpty(dataList)) {
      getView().notifyTicketListDataSetChanged(dataList, entity.getTotalCount());
    } else {
      getView().showEmpty();
    }
  }

  @Override
  public void loadTickets(int pageNo, int status) {
    Map<String, Object> map = new HashMap<>();
    // Page number and status filter are the only request parameters.
    map.put("page_no", pageNo);
    map.put("status_str", status);

    subscribe(repository
        .getCoupons(map)
        .doOnNext(this::onTicketLoaded)
        .doOnError(this::onTicketError));
  }

}
