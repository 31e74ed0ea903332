package com.fenlarex.mine.activity;

import android.content.Intent;

import unnamed.Injector;

/**
 * String extras become null when absent. A missing "id" or "has_balance" keeps the field's current
 * value.
 */
public class QueryAnnotationBinding$$ThirdAssetActivity implements Injector {

    @Override
    public void inject(Object target) {
        ThirdAssetActivity thirdAssetActivity = (com.fenlarex.mine.activity.ThirdAssetActivity)target;
        Intent intent = thirdAssetActivity.getIntent();
        thirdAssetActivity.page = intent.getStringExtra("page");
        thirdAssetActivity.mThirdAssetId = intent.getIntExtra("id", thirdAssetActivity.mThirdAssetId);
        thirdAssetActivity.mAssetTitle = intent.getStringExtra("title");
        thirdAssetActivity.mIsHasBalance = intent.getBooleanExtra("has_balance", thirdAssetActivity.mIsHasBalance);
    }
}
