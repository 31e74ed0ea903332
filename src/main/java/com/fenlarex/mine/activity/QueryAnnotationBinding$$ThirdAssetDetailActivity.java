/*
 * Copies six launch extras into a ThirdAssetDetailActivity. The string fields tag, detailType,
 * amount and details become null when their extra is absent. The int "type" and the long
 * "deal_time" keep the field's current value when missing.
 */
package com.fenlarex.mine.activity;

import android.content.Intent;

import unnamed.Injector;

public class QueryAnnotationBinding$$ThirdAssetDetailActivity implements Injector {

    @Override
    public void inject(Object target) {
        ThirdAssetDetailActivity thirdAssetDetailActivity = (com.fenlarex.mine.activity.ThirdAssetDetailActivity)target;
        Intent intent = thirdAssetDetailActivity.getIntent();
        thirdAssetDetailActivity.tag = intent.getStringExtra("tag");
        thirdAssetDetailActivity.type = intent.getIntExtra("type", thirdAssetDetailActivity.type);
        thirdAssetDetailActivity.dealTime = intent.getLongExtra("deal_time", thirdAssetDetailActivity.dealTime);
        thirdAssetDetailActivity.detailType = intent.getStringExtra("detail_type");
        thirdAssetDetailActivity.amount = intent.getStringExtra("amount");
        thirdAssetDetailActivity.details = intent.getStringExtra("details");
    }
}
