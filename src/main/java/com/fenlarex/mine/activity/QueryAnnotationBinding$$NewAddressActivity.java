package com.fenlarex.mine.activity;

import com.fenlarex.mine.presenter.NewAddressPresenter;

import unnamed.Injector;

/**
 * Fills NewAddressActivity's presenter with a NewAddressPresenter built on the page. Run through
 * Injector when the page is created.
 */
public class QueryAnnotationBinding$$NewAddressActivity implements Injector {

    @Override
    public void inject(Object target) {
        NewAddressActivity activity = (com.fenlarex.mine.activity.NewAddressActivity) target;
        activity.setMNewAddressPresenter(new NewAddressPresenter(activity));
    }
}
