package com.fenlarex.mine.activity;

import com.fenlarex.mine.presenter.ManagerAddressPresenter;

import unnamed.Injector;

/**
 * Fills ManagerAddressActivity's @PresenterInject presenter with a ManagerAddressPresenter built
 * on the page. Run through Injector when the page is created.
 */
public class QueryAnnotationBinding$$ManagerAddressActivity implements Injector {

    @Override
    public void inject(Object target) {
        ManagerAddressActivity activity = (com.fenlarex.mine.activity.ManagerAddressActivity) target;
        activity.setMManagerAddressPresenter(new ManagerAddressPresenter(activity));
    }
}
