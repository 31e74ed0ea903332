/*
 * Injects HomeDisplayZoneActivity's fields. It casts the given object, so any other type throws
 * ClassCastException. It sets zoneType from the "type" int extra, keeping the current value if the
 * extra is absent, then builds the presenter.
 */
package com.fenlarex.home.activity;

import com.fenlarex.home.presenter.HomeSceneZonePresenter;

import unnamed.QueryAnnotationInjector;

public class QueryAnnotationBinding$$HomeDisplayZoneActivity implements QueryAnnotationInjector {
    @Override
    public void inject(Object activity) {
        HomeDisplayZoneActivity realActivity = (HomeDisplayZoneActivity) activity;
        //HomeDisplayZoneActivity
        realActivity.zoneType = realActivity.getIntent().getIntExtra("type", realActivity.zoneType);
        realActivity.mPresenter = new HomeSceneZonePresenter(realActivity);
    }
}
