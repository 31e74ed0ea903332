/*
 * Copies the "id" and "type" int extras of the launch intent into assetId and assetType; a missing
 * extra keeps the field's current value. The target must be an AssetsDetailsActivity, or the cast
 * fails.
 */
package com.fenlarex.mine.activity;

import android.content.Intent;

import unnamed.Injector;

public class QueryAnnotationBinding$$AssetsDetailsActivity implements Injector {

    @Override
    public void inject(Object target) {
        AssetsDetailsActivity assetsDetailsActivity = (com.fenlarex.mine.activity.AssetsDetailsActivity)target;
        Intent intent = assetsDetailsActivity.getIntent();
        assetsDetailsActivity.assetId = intent.getIntExtra("id", assetsDetailsActivity.assetId);
        assetsDetailsActivity.assetType = intent.getIntExtra("type", assetsDetailsActivity.assetType);
    }
}
