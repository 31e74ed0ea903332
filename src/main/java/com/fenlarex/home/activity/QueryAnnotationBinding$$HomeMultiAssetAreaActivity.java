package com.fenlarex.home.activity;

import com.fenlarex.home.presenter.HomeMultiAssetAreaPresenter;

import unnamed.QueryAnnotationInjector;

public class QueryAnnotationBinding$$HomeMultiAssetAreaActivity implements QueryAnnotationInjector {
    @Override
    public void inject(Object activity) {
        // Throws ClassCastException for any other activity; a missing "type" extra keeps the
        // current type.
        HomeMultiAssetAreaActivity realActivity = (HomeMultiAssetAreaActivity) activity;
        //HomeMultiAssetAreaActivity
        realActivity.type = realActivity.getIntent().getIntExtra("type", realActivity.type);
        realActivity.mPresenter = new HomeMultiAssetAreaPresenter(realActivity);
    }
}
