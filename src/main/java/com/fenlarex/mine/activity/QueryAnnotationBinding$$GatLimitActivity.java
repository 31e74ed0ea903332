package com.fenlarex.mine.activity;

import android.content.Intent;

import com.fenlarex.mine.presenter.GatLimitPresenter;

import unnamed.Injector;

/**
 * Fills the page's presenter with a GatLimitPresenter built on the page. A missing "title" keeps
 * the current title. A missing "id" keeps the current quota id.
 */
public class QueryAnnotationBinding$$GatLimitActivity implements Injector {

    @Override
    public void inject(Object target) {
        GatLimitActivity gatLimitActivity = (com.fenlarex.mine.activity.GatLimitActivity)target;
        gatLimitActivity.setMPresenter(new GatLimitPresenter(gatLimitActivity));
        Intent intent = gatLimitActivity.getIntent();
        String title = intent.getStringExtra("title");
        gatLimitActivity.setMLimitTitle(title != null ? title : gatLimitActivity.getMLimitTitle());
        gatLimitActivity.setMQuotaId(intent.getIntExtra("id", gatLimitActivity.getMQuotaId()));
    }
}
