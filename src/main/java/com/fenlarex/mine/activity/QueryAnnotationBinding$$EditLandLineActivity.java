package com.fenlarex.mine.activity;

import com.fenlarex.mine.presenter.EditEmailLandLinePresenter;

import unnamed.Injector;

/**
 * Fills EditLandLineActivity's @PresenterInject presenter field with an EditEmailLandLinePresenter built on the page. Run
 * through Injector when the page is created.
 */
public class QueryAnnotationBinding$$EditLandLineActivity implements Injector {

    @Override
    public void inject(Object target) {
        EditLandLineActivity editLandLineActivity = (EditLandLineActivity) target;
        editLandLineActivity.mPresenter = new EditEmailLandLinePresenter(editLandLineActivity);
    }
}
