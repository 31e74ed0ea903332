/*
 * Pages through e-cards and marks single cards with a new status for an ECardsContract view.
 * loadECards packs cursor, page size and status into a map for the model, and its handlers hide
 * the loading view and choose refresh or load-more callbacks from the cursor. markECards sends one
 * card's id and status and keeps the list position so the view can update that row.
 */
package com.fenlarex.mine.presenter;

import com.fenlarex.jalvitro.common.presenter.BasePresenter;
import com.fenlarex.mine.entities.ECardsEntity;
import com.fenlarex.mine.entities.req.MarkECardsStatusReqDto;
import com.fenlarex.mine.entities.resp.MarkECardsResultEntity;

import java.util.HashMap;
import java.util.Map;

import unnamed.ECardsContract;
import unnamed.ECardsModel;

public class ECardsPresenter extends BasePresenter<ECardsContract.View> implements ECardsContract.Presenter {

    public ECardsModel model;

    public ECardsPresenter(ECardsContract.View accountListener) {
        super(accountListener);
        model = new ECardsModel();
    }

    @Override
    public void loadECards(String sinceId, int pageSize, int status) {
        // The handlers below capture sinceId and compare it with "-1" to decide whether the result
        // replaces the list or is appended to it.
        Map<String, Object> map = new HashMap<>();
        map.put("since_id", sinceId);
        map.put("page_size", pageSize);
        map.put("status", status);
        subscribeWithObserver(model.getECards(map)
                .doOnNext(eCardsEntity -> handleListSuccess(sinceId,status,eCardsEntity))
                .doOnError(throwable -> handleListError(sinceId, status, throwable)));
    }

    public final void handleListSuccess(String sinceId, int status, ECardsEntity eCardsEntity) {
        getView().getLoadingHelper().hideLoading();
        getView().setPageTitle(eCardsEntity.getTitle());
        getView().setEmptyTip(eCardsEntity.getEmptyTip());
        // "-1" marks a refresh of the first page
        if (sinceId.equals("-1")){
            getView().showRefreshListData(eCardsEntity,status);
        }else{
            getView().showLoadListData(eCardsEntity);
        }
    }

    /**
     * Mirrors handleListSuccess: a failed first-page load hands the status back to the view with
     * the error, while a failed later page only reports a load-more error.
     */
    public final void handleListError(String sinceId, int status, Throwable throwable) {
        getView().getLoadingHelper().hideLoading();
        if (sinceId.equals("-1")){
            getView().showRefreshListDataError(status);
        }else{
            getView().showLoadMoreListDataError();
        }
    }


    public static void ignoreError(Throwable throwable) {

    }

    /**
     * A null response or any result other than 1 counts as failure; for example, result 0 calls
     * markECardsFail, which takes no position.
     */
    public final void handleMarkResult(int position, MarkECardsResultEntity dto) {
        if (dto != null && dto.getResult() == 1) {
            getView().markECardsSuccess(position);
        } else {
            getView().markECardsFail();
        }
    }

    @Override
    public void markECards(int ecardsId, int status, int position) {
        MarkECardsStatusReqDto dto = new MarkECardsStatusReqDto(ecardsId, status);
        subscribeWithObserver(model.markECardsStatus(dto)
                .doOnNext(markECardsResultEntity -> handleMarkResult(position, markECardsResultEntity))
                .doOnError(throwable -> ignoreError(throwable)));
    }
}
