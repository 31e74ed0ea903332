package com.fenlarex.mine.activity;

import com.fenlarex.mine.presenter.CustomerServicePresenter;

import unnamed.Injector;

/**
 * Fills CustomerServiceActivity's presenter field with a CustomerServicePresenter built on the page. Run through Injector when the
 * page is created.
 */
public class QueryAnnotationBinding$$CustomerServiceActivity implements Injector {

    @Override
    public void inject(Object target) {
        CustomerServiceActivity customerServiceActivity = (com.fenlarex.mine.activity.CustomerServiceActivity) target;
        customerServiceActivity.mCustomerServicePresenter = new CustomerServicePresenter(customerServiceActivity);
    }
}
