package com.fenlarex.mine.activity;

import android.content.Intent;

import unnamed.Injector;

/**
 * A missing "id" keeps mQuotaId. A missing "title" makes mLimitTitle null.
 */
public class QueryAnnotationBinding$$GiveLimitActivity implements Injector {

    @Override
    public void inject(Object target) {
        GiveLimitActivity giveLimitActivity = (com.fenlarex.mine.activity.GiveLimitActivity)target;
        Intent intent = giveLimitActivity.getIntent();
        giveLimitActivity.mQuotaId = intent.getIntExtra("id", giveLimitActivity.mQuotaId);
        giveLimitActivity.mLimitTitle = intent.getStringExtra("title");
    }
}
