package com.fenlarex.mine.activity;

import com.fenlarex.mine.presenter.AllAssetsDetailsPresenter;

import unnamed.Injector;

/**
 * Fills AllAssetsDetailsActivity's presenter with an AllAssetsDetailsPresenter built on the page.
 * Run through Injector when the page is created.
 */
public class QueryAnnotationBinding$$AllAssetsDetailsActivity implements Injector {

    @Override
    public void inject(Object target) {
        AllAssetsDetailsActivity activity = (com.fenlarex.mine.activity.AllAssetsDetailsActivity) target;
        activity.setMPresenter(new AllAssetsDetailsPresenter(activity));
    }
}
