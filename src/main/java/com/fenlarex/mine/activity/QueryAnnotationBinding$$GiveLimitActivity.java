package com.fenlarex.mine.activity;

import android.content.Intent;

import com.fenlarex.mine.presenter.GiveLimitPresenter;

import unnamed.Injector;

/**
 * Fills the page's presenter with a GiveLimitPresenter built on the page.
 * A missing "id" keeps mQuotaId. A missing "title" makes mLimitTitle null.
 */
public class QueryAnnotationBinding$$GiveLimitActivity implements Injector {

    @Override
    public void inject(Object target) {
        GiveLimitActivity giveLimitActivity = (com.fenlarex.mine.activity.GiveLimitActivity)target;
        giveLimitActivity.setMPresenter(new GiveLimitPresenter(giveLimitActivity));
        Intent intent = giveLimitActivity.getIntent();
        giveLimitActivity.mQuotaId = intent.getIntExtra("id", giveLimitActivity.mQuotaId);
        giveLimitActivity.mLimitTitle = intent.getStringExtra("title");
    }
}
