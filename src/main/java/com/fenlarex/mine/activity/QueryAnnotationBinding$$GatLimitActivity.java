package com.fenlarex.mine.activity;

import android.content.Intent;

import unnamed.Injector;

/**
 * A missing "title" sets the title to null. A missing "id" keeps the current quota id.
 */
public class QueryAnnotationBinding$$GatLimitActivity implements Injector {

    @Override
    public void inject(Object target) {
        GatLimitActivity gatLimitActivity = (com.fenlarex.mine.activity.GatLimitActivity)target;
        Intent intent = gatLimitActivity.getIntent();
        gatLimitActivity.setMLimitTitle(intent.getStringExtra("title"));
        gatLimitActivity.setMQuotaId(intent.getIntExtra("id", gatLimitActivity.getMQuotaId()));
    }
}
