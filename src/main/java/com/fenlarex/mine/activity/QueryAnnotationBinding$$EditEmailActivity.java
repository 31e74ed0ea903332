package com.fenlarex.mine.activity;

import com.fenlarex.mine.presenter.EditEmailLandLinePresenter;

import unnamed.Injector;

/**
 * Fills EditEmailActivity's @PresenterInject presenter field with an EditEmailLandLinePresenter built on the page. Run
 * through Injector when the page is created.
 */
public class QueryAnnotationBinding$$EditEmailActivity implements Injector {

    @Override
    public void inject(Object target) {
        EditEmailActivity editEmailActivity = (EditEmailActivity) target;
        editEmailActivity.mPresenter = new EditEmailLandLinePresenter(editEmailActivity);
    }
}
