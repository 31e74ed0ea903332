package com.fenlarex.mine.activity;

import android.content.Intent;

import com.fenlarex.mine.presenter.GatLimitPresenter;

import unnamed.Injector;

/**
 * Fills the page's presenter with a GatLimitPresenter built on the page. A missing "title" sets
 * the title to null. A missing "id" keeps the current quota id through the getter.
 */
public class QueryAnnotationBinding$$SpecialLimitActivity implements Injector {

    @Override
    public void inject(Object target) {
        SpecialLimitActivity specialLimitActivity = (com.fenlarex.mine.activity.SpecialLimitActivity)target;
        specialLimitActivity.setMPresenter(new GatLimitPresenter(specialLimitActivity));
        Intent intent = specialLimitActivity.getIntent();
        specialLimitActivity.setMLimitTitle(intent.getStringExtra("title"));
        specialLimitActivity.setMQuotaId(intent.getIntExtra("id", specialLimitActivity.getMQuotaId()));
    }
}
