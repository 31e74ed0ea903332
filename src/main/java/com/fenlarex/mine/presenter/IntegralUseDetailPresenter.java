/*
 * Presenter for an IntegralUseDetailContract view that keeps a MineRepository created in its
 * constructor and defines no requests of its own.
 */
package com.fenlarex.mine.presenter;

import com.fenlarex.jalvitro.common.presenter.BasePresenter;

import unnamed.IntegralUseDetailContract;
import unnamed.MineRepository;

public class IntegralUseDetailPresenter extends BasePresenter<IntegralUseDetailContract.View> implements IntegralUseDetailContract.Presenter {

    public MineRepository model;

    public IntegralUseDetailPresenter(IntegralUseDetailContract.View detailView) {
        super(detailView);
        model = new MineRepository(); 
    }
}
