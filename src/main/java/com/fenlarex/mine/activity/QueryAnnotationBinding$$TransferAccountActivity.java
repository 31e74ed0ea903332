/*
 * Copies the "type" and "uid" string extras into type and mEmpId, each null when absent, then
 * gives the page a new TransferAccountPresenter built on it.
 */
package com.fenlarex.mine.activity;

import android.content.Intent;

import unnamed.Injector;

public class QueryAnnotationBinding$$TransferAccountActivity implements Injector {

    @Override
    public void inject(Object target) {
        TransferAccountActivity transferAccountActivity = (com.fenlarex.mine.activity.TransferAccountActivity)target;
        Intent intent = transferAccountActivity.getIntent();
        transferAccountActivity.type = intent.getStringExtra("type");
        transferAccountActivity.mEmpId = intent.getStringExtra("uid");
        transferAccountActivity.mPresenter = new com.fenlarex.mine.presenter.TransferAccountPresenter(transferAccountActivity);
    }
}
