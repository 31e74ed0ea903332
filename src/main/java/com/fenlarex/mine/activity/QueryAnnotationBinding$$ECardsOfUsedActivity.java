package com.fenlarex.mine.activity;

import com.fenlarex.mine.presenter.ECardsPresenter;

import unnamed.Injector;

/**
 * Fills the page's presenter with an ECardsPresenter built on the page.
 */
public class QueryAnnotationBinding$$ECardsOfUsedActivity implements Injector {

    @Override
    public void inject(Object target) {
        ECardsOfUsedActivity eCardsOfUsedActivity = (com.fenlarex.mine.activity.ECardsOfUsedActivity)target;
        eCardsOfUsedActivity.mPresenter = new ECardsPresenter(eCardsOfUsedActivity);
    }
}
