package com.fenlarex.mine.activity;

import com.fenlarex.mine.presenter.OrdListDetailsPresenter;

import unnamed.Injector;

/**
 * Fills OrdListDetailsActivity's presenter field with a OrdListDetailsPresenter built on the page. Run through Injector when the
 * page is created.
 */
public class QueryAnnotationBinding$$OrdListDetailsActivity implements Injector {

    @Override
    public void inject(Object target) {
        OrdListDetailsActivity ordListDetailsActivity = (com.fenlarex.mine.activity.OrdListDetailsActivity) target;
        ordListDetailsActivity.mPresenter = new OrdListDetailsPresenter(ordListDetailsActivity);
    }
}
