package com.fenlarex.mine.activity;

import android.content.Intent;

import unnamed.Injector;

/**
 * Copies launch extras into the target. A missing int extra keeps the current value; a missing
 * "name" sets null.
 */
public class QueryAnnotationBinding$$DealDetailsActivity implements Injector {

    @Override
    public void inject(Object target) {
        DealDetailsActivity dealDetailsActivity = (com.fenlarex.mine.activity.DealDetailsActivity)target;
        Intent intent = dealDetailsActivity.getIntent();
        dealDetailsActivity.setId(intent.getIntExtra("id", dealDetailsActivity.getId()));
        dealDetailsActivity.setType(intent.getIntExtra("type", dealDetailsActivity.getType()));
        dealDetailsActivity.setName(intent.getStringExtra("name"));
    }
}
