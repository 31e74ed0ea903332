package com.fenlarex.mine.activity;

import com.fenlarex.mine.presenter.TransferRecordPresenter;

import unnamed.Injector;

/**
 * Fills TransferRecordActivity's presenter field with a TransferRecordPresenter built on the page. Run through Injector when the
 * page is created.
 */
public class QueryAnnotationBinding$$TransferRecordActivity implements Injector {

    @Override
    public void inject(Object target) {
        TransferRecordActivity transferRecordActivity = (com.fenlarex.mine.activity.TransferRecordActivity) target;
        transferRecordActivity.mPresenter = new TransferRecordPresenter(transferRecordActivity);
    }
}
