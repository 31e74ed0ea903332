package com.fenlarex.mine.activity;

import com.fenlarex.mine.presenter.AccountSafePresenter;

import unnamed.Injector;

/**
 * Fills AccountSafeListActivity's @InjectPresenter field with an AccountSafePresenter built on the
 * page. Run through Injector when the page is created.
 */
public class QueryAnnotationBinding$$AccountSafeListActivity implements Injector {

    @Override
    public void inject(Object target) {
        AccountSafeListActivity accountSafeListActivity = (AccountSafeListActivity) target;
        accountSafeListActivity.mPresenter = new AccountSafePresenter(accountSafeListActivity);
    }
}
