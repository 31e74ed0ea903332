package com.fenlarex.mine.activity;

import com.fenlarex.mine.presenter.InputNewMobilePresenter;

import unnamed.Injector;

/**
 * Fills InputNewMobileActivity's presenter field with a InputNewMobilePresenter built on the page. Run through Injector when the
 * page is created.
 */
public class QueryAnnotationBinding$$InputNewMobileActivity implements Injector {

    @Override
    public void inject(Object target) {
        InputNewMobileActivity inputNewMobileActivity = (com.fenlarex.mine.activity.InputNewMobileActivity) target;
        inputNewMobileActivity.mPresenter = new InputNewMobilePresenter(inputNewMobileActivity);
    }
}
