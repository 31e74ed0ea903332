/*
 * Copies the "id" and "type" string extras into mTransferId and mTransferType, each null when
 * absent, then gives the page a new TransferDetailPresenter built on it.
 */
package com.fenlarex.mine.activity;

import android.content.Intent;

import unnamed.Injector;

public class QueryAnnotationBinding$$TransferDetailActivity implements Injector {

    @Override
    public void inject(Object target) {
        TransferDetailActivity transferDetailActivity = (com.fenlarex.mine.activity.TransferDetailActivity)target;
        Intent intent = transferDetailActivity.getIntent();
        transferDetailActivity.mTransferId = intent.getStringExtra("id");
        transferDetailActivity.mTransferType = intent.getStringExtra("type");
        transferDetailActivity.mPresenter = new com.fenlarex.mine.presenter.TransferDetailPresenter(transferDetailActivity);
    }
}
