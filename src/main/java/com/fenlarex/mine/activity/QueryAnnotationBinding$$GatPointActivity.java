package com.fenlarex.mine.activity;

import com.fenlarex.mine.presenter.GivePointPresenter;

import unnamed.Injector;

/**
 * Fills GatPointActivity's presenter with a GivePointPresenter built on the page. Run through
 * Injector when the page is created.
 */
public class QueryAnnotationBinding$$GatPointActivity implements Injector {

    @Override
    public void inject(Object target) {
        GatPointActivity activity = (com.fenlarex.mine.activity.GatPointActivity) target;
        activity.setMPresenter(new GivePointPresenter(activity));
    }
}
