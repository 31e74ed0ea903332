package com.fenlarex.mine.activity;

import android.content.Intent;

import com.fenlarex.mine.presenter.ThirdAssetPresenter;

import unnamed.Injector;

/**
 * Fills the page's presenter with a ThirdAssetPresenter built on the page.
 * String extras become null when absent. A missing "id" or "has_balance" keeps the field's current
 * value.
 */
public class QueryAnnotationBinding$$ThirdAssetActivity implements Injector {

    @Override
    public void inject(Object target) {
        ThirdAssetActivity thirdAssetActivity = (com.fenlarex.mine.activity.ThirdAssetActivity)target;
        thirdAssetActivity.mPresenter = new ThirdAssetPresenter(thirdAssetActivity);
        Intent intent = thirdAssetActivity.getIntent();
        thirdAssetActivity.page = intent.getStringExtra("page");
        thirdAssetActivity.mThirdAssetId = intent.getIntExtra("id", thirdAssetActivity.mThirdAssetId);
        thirdAssetActivity.mAssetTitle = intent.getStringExtra("title");
        thirdAssetActivity.mIsHasBalance = intent.getBooleanExtra("has_balance", thirdAssetActivity.mIsHasBalance);
    }
}
