package com.fenlarex.mine.activity;

import android.content.Intent;

import unnamed.Injector;

/**
 * A missing "title" sets the title to null. A missing "id" keeps the current quota id through the
 * getter.
 */
public class QueryAnnotationBinding$$SpecialLimitActivity implements Injector {

    @Override
    public void inject(Object target) {
        SpecialLimitActivity specialLimitActivity = (com.fenlarex.mine.activity.SpecialLimitActivity)target;
        Intent intent = specialLimitActivity.getIntent();
        specialLimitActivity.setMLimitTitle(intent.getStringExtra("title"));
        specialLimitActivity.setMQuotaId(intent.getIntExtra("id", specialLimitActivity.getMQuotaId()));
    }
}
