package com.fenlarex.mine.activity;

import com.fenlarex.mine.presenter.PaySettingPresenter;

import unnamed.Injector;

/**
 * Fills PaymentVerifyActivity's presenter field with a PaySettingPresenter built on the page. Run through Injector when the
 * page is created.
 */
public class QueryAnnotationBinding$$PaymentVerifyActivity implements Injector {

    @Override
    public void inject(Object target) {
        PaymentVerifyActivity paymentVerifyActivity = (com.fenlarex.mine.activity.PaymentVerifyActivity) target;
        paymentVerifyActivity.mPresenter = new PaySettingPresenter(paymentVerifyActivity);
    }
}
