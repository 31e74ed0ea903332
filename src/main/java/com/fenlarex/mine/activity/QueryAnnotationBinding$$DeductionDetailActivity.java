package com.fenlarex.mine.activity;

import android.content.Intent;

import com.fenlarex.mine.presenter.DeductionDetailPresenter;

import unnamed.Injector;

/**
 * Fills the page's presenter with a DeductionDetailPresenter built on the page.
 * Copies "protocol_num" and "id" into the target. Either field becomes null when its extra is
 * absent.
 */
public class QueryAnnotationBinding$$DeductionDetailActivity implements Injector {

    @Override
    public void inject(Object target) {
        DeductionDetailActivity deductionDetailActivity = (com.fenlarex.mine.activity.DeductionDetailActivity)target;
        deductionDetailActivity.setMPresenter(new DeductionDetailPresenter(deductionDetailActivity));
        Intent intent = deductionDetailActivity.getIntent();
        deductionDetailActivity.protocolNum = intent.getStringExtra("protocol_num");
        deductionDetailActivity.appId = intent.getStringExtra("id");
    }
}
