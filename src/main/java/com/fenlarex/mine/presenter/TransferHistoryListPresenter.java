/*
 * Pages through transfer history for one asset type, 20 records per request. sinceId decides
 * whether a result replaces the list or is appended to it. showProcessing controls the overlay and
 * whether errors are shown, and doFinally hides the overlay after either outcome.
 */
package com.fenlarex.mine.presenter;

import com.fenlarex.jalvitro.common.presenter.BasePresenter;
import com.fenlarex.jalvitro.utils.CollectionUtils;
import com.fenlarex.mine.entities.IntegralTransferRecordEntity;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.TransferHistoryListContract;

public class TransferHistoryListPresenter extends BasePresenter<TransferHistoryListContract.View> implements
		TransferHistoryListContract.Presenter {

	public TransferHistoryListPresenter(TransferHistoryListContract.View view) {
		super(view);
	}

	@Override
	public void loadTransferHistory(int sinceId, String assetId, boolean showProcessing) {
		if (showProcessing) {
			getView().getLoadingHelper().showLoading();
		}
		Map<String, String> params = new HashMap<>();
		// Fixed page size of 20; the view receives next_id to request the following page.
		params.put("count" , String.valueOf(20));
		params.put("since_id" , String.valueOf(sinceId));
		// The asset id is sent as the "type" parameter.
		params.put("type" , assetId);
		subscribe(ApiClient.getInstance().requestWithParams(
				"api/v1/transfer/list",
				params,
				IntegralTransferRecordEntity.class
		)
				.doOnNext(entity -> onHistoryResult(sinceId,entity))
				.doOnError(e -> onHistoryError(sinceId,showProcessing,e))
				.doFinally(() -> hideHistoryLoading(showProcessing))
		);

	}

	// a sinceId of -1 marks a refresh, any other value a load-more page
	public final void onHistoryResult(int sinceId, IntegralTransferRecordEntity entity) {
		// Only a refresh can show the empty view; an empty load-more page is still passed to
		// showLoadMoreListView.
		if (sinceId == -1 && (entity ==  null || CollectionUtils.isEmpty(entity.list))) {
			getView().showRefreshEmptyView();
			return;
		}
		if (sinceId == -1) {
			getView().showRefreshListView(entity.next_id , entity.list);
		} else {
			getView().showLoadMoreListView(entity.next_id, entity.list);
		}
	}

	public final void onHistoryError(int sinceId, boolean showProcessing,Throwable e) {
		// Ends whichever indicator matches the request kind.
		if (sinceId == -1) {
			getView().onRefreshComplete();
		} else {
			getView().onLoadMoreComplete();
		}
		// Silent loads only stop the indicator; only requests that showed the overlay also show
		// the error.
		if (showProcessing) {
			getView().showError(e);
		}
	}

	public final void hideHistoryLoading(boolean showProcessing) {
		if (showProcessing) {
			getView().getLoadingHelper().hideLoading();
		}
	}
}
