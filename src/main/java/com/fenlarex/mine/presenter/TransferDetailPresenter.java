/*
 * Loads one transfer record by id and type and passes it to the view. The loading overlay is shown
 * before the request, and doFinally hides it whether the request succeeds or fails. There is no
 * error callback, so a failure only hides the overlay.
 */
package com.fenlarex.mine.presenter;

import com.fenlarex.jalvitro.common.presenter.BasePresenter;
import com.fenlarex.mine.entities.RecordItem;

import java.util.HashMap;
import java.util.Map;

import unnamed.MineRepository;
import unnamed.TransferDetailContract;

public class TransferDetailPresenter
		extends BasePresenter<TransferDetailContract.View>
		implements TransferDetailContract.Presenter {

	public MineRepository repository = new MineRepository();


	public TransferDetailPresenter(TransferDetailContract.View view) {
		super(view);
	}

	public final void onDetailLoaded(RecordItem recordItem) {
		// A null record is ignored; the overlay still closes through onDetailFinished.
		if (recordItem == null) {
			return;
		}
		getView().dealWithDetail(recordItem);
	}

	public final void onDetailFinished() {
		getView().getLoadingHelper().hideLoading();
	}

	@Override
	public void loadTransferDetail(String id, String type) {
		getView().getLoadingHelper().showLoading();
		Map<String, Object> map = new HashMap<>();
		map.put("id" , id);
		map.put("type" , type);
		subscribe(repository
				.getTransferDetail(map)
				.doOnNext(this::onDetailLoaded)
				.doFinally(this::onDetailFinished)
		);
	}
}
