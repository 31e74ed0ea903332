package com.fenlarex.message.activity;

import com.fenlarex.message.presenter.CompanyNoticeMsgPresenter;

import unnamed.Injector;

/**
 * Fills CompanyNoticeMsgListActivity's @NullableField presenter with a CompanyNoticeMsgPresenter built on the page.
 * Run through Injector when the page is created.
 */
public class QueryAnnotationBinding$$CompanyNoticeMsgListActivity implements Injector {

    @Override
    public void inject(Object target) {
        CompanyNoticeMsgListActivity activity = (com.fenlarex.message.activity.CompanyNoticeMsgListActivity) target;
        activity.mPresenter = new CompanyNoticeMsgPresenter(activity);
    }
}
