package com.fenlarex.mine.activity;

import android.content.Intent;

import com.fenlarex.mine.presenter.GatLimitPresenter;

import unnamed.Injector;

/**
 * Fills the page's presenter with a GatLimitPresenter built on the page. A missing "title" keeps
 * the current title. A missing "id" keeps the current quota id through the getter.
 */
public class QueryAnnotationBinding$$SpecialLimitActivity implements Injector {

    @Override
    public void inject(Object target) {
        SpecialLimitActivity specialLimitActivity = (com.fenlarex.mine.activity.SpecialLimitActivity)target;
        specialLimitActivity.setMPresenter(new GatLimitPresenter(specialLimitActivity));
        Intent intent = specialLimitActivity.getIntent();
        String title = intent.getStringExtra("title");
        specialLimitActivity.setMLimitTitle(title != null ? title : specialLimitActivity.getMLimitTitle());
        specialLimitActivity.setMQuotaId(intent.getIntExtra("id", specialLimitActivity.getMQuotaId()));
    }
}
