package com.fenlarex.mine.activity;

import com.fenlarex.mine.presenter.LimitExchangePointPresenter;

import unnamed.Injector;

/**
 * Fills the page's presenter with a LimitExchangePointPresenter built on the page.
 * Sets the id from the "id" string extra; a missing one keeps the current id.
 */
public class QueryAnnotationBinding$$LimitExchangePointActivity implements Injector {

    @Override
    public void inject(Object target) {
        LimitExchangePointActivity limitExchangePointActivity = (com.fenlarex.mine.activity.LimitExchangePointActivity)target;
        limitExchangePointActivity.setMPresenter(new LimitExchangePointPresenter(limitExchangePointActivity));
        String id = limitExchangePointActivity.getIntent().getStringExtra("id");
        limitExchangePointActivity.setId(id != null ? id : limitExchangePointActivity.getId());
    }
}
