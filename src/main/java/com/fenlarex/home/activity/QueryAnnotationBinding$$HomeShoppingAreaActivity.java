/*
 * Injects HomeShoppingAreaActivity's fields. It casts the given object, so any other type throws
 * ClassCastException. It sets areaType from the "type" int extra, keeping the current value if the
 * extra is absent, then builds the presenter.
 */
package com.fenlarex.home.activity;

import com.fenlarex.home.presenter.HomeShoppingAreaPresenter;

import unnamed.QueryAnnotationInjector;

public class QueryAnnotationBinding$$HomeShoppingAreaActivity implements QueryAnnotationInjector {
    @Override
    public void inject(Object activity) {
        HomeShoppingAreaActivity realActivity = (HomeShoppingAreaActivity) activity;
        //HomeShoppingAreaActivity
        realActivity.areaType = realActivity.getIntent().getIntExtra("type", realActivity.areaType);
        realActivity.mShopPresenter = new HomeShoppingAreaPresenter(realActivity);
    }
}
