package com.fenlarex.home.activity;

import unnamed.QueryAnnotationInjector;

public class QueryAnnotationBinding$$HomeMultiAssetAreaActivity implements QueryAnnotationInjector {
    @Override
    public void inject(Object activity) {
        // Throws ClassCastException for any other activity; a missing "type" extra keeps the
        // current assetType.
        HomeMultiAssetAreaActivity realActivity = (HomeMultiAssetAreaActivity) activity;
        //HomeMultiAssetAreaActivity
        realActivity.assetType = realActivity.getIntent().getIntExtra("type", realActivity.assetType);
    }
}
