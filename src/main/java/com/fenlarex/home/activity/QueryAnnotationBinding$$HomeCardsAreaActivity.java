/*
 * Injects HomeCardsAreaActivity's fields. It casts the given object, so any other type throws
 * ClassCastException. It sets cardType from the "type" int extra, keeping the current value if the
 * extra is absent, then builds the presenter.
 */
package com.fenlarex.home.activity;

import com.fenlarex.home.presenter.HomeCardsAreaPresenter;

import unnamed.QueryAnnotationInjector;

public class QueryAnnotationBinding$$HomeCardsAreaActivity implements QueryAnnotationInjector {
    @Override
    public void inject(Object activity) {
        HomeCardsAreaActivity realActivity = (HomeCardsAreaActivity) activity;
        //HomeCardsAreaActivity
        realActivity.cardType = realActivity.getIntent().getIntExtra("type", realActivity.cardType);
        realActivity.mCardsPresenter = new HomeCardsAreaPresenter(realActivity);
    }
}
