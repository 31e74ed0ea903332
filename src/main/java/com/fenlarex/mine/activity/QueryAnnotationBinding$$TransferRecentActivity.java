/*
 * Sets type from the "type" string extra, null when absent, and gives the page a new
 * TransferRecentPresenter built on it.
 */
package com.fenlarex.mine.activity;

import unnamed.Injector;

public class QueryAnnotationBinding$$TransferRecentActivity implements Injector {

    @Override
    public void inject(Object target) {
        TransferRecentActivity transferRecentActivity = (com.fenlarex.mine.activity.TransferRecentActivity)target;
        transferRecentActivity.type = transferRecentActivity.getIntent().getStringExtra("type");
        transferRecentActivity.mPresenter = new com.fenlarex.mine.presenter.TransferRecentPresenter(transferRecentActivity);
    }
}
