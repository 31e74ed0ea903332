package com.fenlarex.mine.activity;

import unnamed.Injector;

/**
 * Sets the id from the "id" string extra; it is null when absent.
 */
public class QueryAnnotationBinding$$LimitExchangePointActivity implements Injector {

    @Override
    public void inject(Object target) {
        LimitExchangePointActivity limitExchangePointActivity = (com.fenlarex.mine.activity.LimitExchangePointActivity)target;
        limitExchangePointActivity.setId(limitExchangePointActivity.getIntent().getStringExtra("id"));
    }
}
