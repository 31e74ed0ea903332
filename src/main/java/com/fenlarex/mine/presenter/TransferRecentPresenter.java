/*
 * Loads the recent-transfer contacts list and passes it to the view, or shows an error list. When
 * isNeedLoadingProcess is true, the overlay wraps the request, and the contact entry is shown once
 * it finishes, on success or failure.
 */
package com.fenlarex.mine.presenter;

import com.fenlarex.jalvitro.common.presenter.BasePresenter;
import com.fenlarex.mine.entities.TransferPageInfo;

import unnamed.ApiClient;
import unnamed.TransferContract;

public class TransferRecentPresenter extends BasePresenter<TransferContract.View>
    implements TransferContract.Presenter {

  public TransferRecentPresenter(TransferContract.View view) {
    super(view);
  }

  public final void onRecentError(Throwable e) {
    getView().showErrorListView();
  }

  public final void onRecentLoaded(TransferPageInfo transferPageInfo) {
    getView().refreshRecentList(transferPageInfo);
  }

  public final void onRecentFinished(boolean isNeedLoadingProcess) {
    // Runs from doFinally, so the contact entry appears even after an error, but only for loads
    // that showed the overlay.
    if (isNeedLoadingProcess) {
      getView().getLoadingHelper().hideLoading();
      getView().showContactEntry();
    }
  }

  @Override
  public void loadRecentTransfers(boolean isNeedLoadingProcess) {
    if (isNeedLoadingProcess) {
      getView().getLoadingHelper().showLoading();
    }

    subscribe(ApiClient.getInstance().request("api/v1/transfer/persons", TransferPageInfo.class)
        .doOnError(this::onRecentError)
        .doOnNext(this::onRecentLoaded)
        .doFinally(() -> this.onRecentFinished(isNeedLoadingProcess)));
  }
}
