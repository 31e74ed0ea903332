package com.fenlarex.mine.activity;

import android.content.Intent;

import com.fenlarex.mine.presenter.DealDetailsPresenter;

import unnamed.Injector;

/**
 * Fills the page's presenter with a DealDetailsPresenter built on the page.
 * Copies launch extras into the target. A missing int extra keeps the current value; a missing
 * "name" sets null.
 */
public class QueryAnnotationBinding$$DealDetailsActivity implements Injector {

    @Override
    public void inject(Object target) {
        DealDetailsActivity dealDetailsActivity = (com.fenlarex.mine.activity.DealDetailsActivity)target;
        dealDetailsActivity.setMPresenter(new DealDetailsPresenter(dealDetailsActivity));
        Intent intent = dealDetailsActivity.getIntent();
        dealDetailsActivity.setId(intent.getIntExtra("id", dealDetailsActivity.getId()));
        dealDetailsActivity.setType(intent.getIntExtra("type", dealDetailsActivity.getType()));
        dealDetailsActivity.setName(intent.getStringExtra("name"));
    }
}
