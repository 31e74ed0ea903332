/*
 * Loads the order section list for an OrdListDetailsContract view and falls back to showing all
 * orders when there are no sections. The success and error handlers both hide the loading view
 * first, so it clears whichever way the request ends.
 */
package com.fenlarex.mine.presenter;

import com.fenlarex.jalvitro.common.presenter.BasePresenter;
import com.fenlarex.jalvitro.utils.CollectionUtils;
import com.fenlarex.mine.entities.resp.OrdListSectionNameBean;
import com.fenlarex.mine.entities.resp.OrdListSectionNameEntity;

import java.util.List;

import unnamed.OrdListDetailsContract;
import unnamed.OrderApi;

public class OrdListDetailsPresenter extends BasePresenter<OrdListDetailsContract.View> implements OrdListDetailsContract.Presenter {

    public OrderApi model;

    public OrdListDetailsPresenter(OrdListDetailsContract.View view) {
        super(view);
        model = new OrderApi();
    }

    @Override
    public void loadOrderSections() {
        subscribeWithObserver(model.getOrderSections()
                .doOnNext(entity -> onSectionsLoaded(entity))
                .doOnError(e -> onSectionsError(e)));
    }

    public final void onSectionsError(Throwable e) {
        getView().getLoadingHelper().hideLoading();
        getView().showAllOrderData();
    }

    /**
     * With sections, the first section's name becomes the title and the whole list is saved and
     * used to set up per-section results; an empty or null list, like a failed request, calls
     * showAllOrderData.
     */
    public final void onSectionsLoaded(OrdListSectionNameEntity ordListSectionNameEntity) {
        getView().getLoadingHelper().hideLoading();
        List<OrdListSectionNameBean> orderSectionList = ordListSectionNameEntity.getOrderSectionList();

        if (!CollectionUtils.isEmpty(orderSectionList)) {
            getView().setTvTitle(orderSectionList.get(0).getName());
            getView().saveSectionNameList(orderSectionList);
            getView().initOrderResult4SectionType(orderSectionList);
        } else {
            getView().showAllOrderData();
        }
    }
}
