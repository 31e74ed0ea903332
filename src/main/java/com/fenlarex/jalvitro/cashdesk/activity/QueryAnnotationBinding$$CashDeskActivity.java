package com.fenlarex.jalvitro.cashdesk.activity;

import unnamed.Injector;

/**
 * Sets the cash desk's order params from the route's "query_string", keeping the current value when absent.
 */
public class QueryAnnotationBinding$$CashDeskActivity implements Injector {

    @Override
    public void inject(Object target) {
        CashDeskActivity cashDeskActivity = (CashDeskActivity) target;
        String params = cashDeskActivity.getIntent().getStringExtra("query_string");
        if (params != null) {
            cashDeskActivity.orderNo = params;
        }
    }
}
