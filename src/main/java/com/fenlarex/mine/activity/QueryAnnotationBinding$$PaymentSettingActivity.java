package com.fenlarex.mine.activity;

import com.fenlarex.mine.presenter.PaymentSettingPresenter;

import unnamed.Injector;

/**
 * Fills PaymentSettingActivity's @PresenterInject presenter field with a PaymentSettingPresenter built on the
 * page. Run through Injector when the page is created.
 */
public class QueryAnnotationBinding$$PaymentSettingActivity implements Injector {

    @Override
    public void inject(Object target) {
        PaymentSettingActivity paymentSettingActivity = (PaymentSettingActivity) target;
        paymentSettingActivity.mPresenter = new PaymentSettingPresenter(paymentSettingActivity);
    }
}
