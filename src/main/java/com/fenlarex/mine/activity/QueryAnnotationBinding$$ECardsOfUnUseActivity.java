package com.fenlarex.mine.activity;

import com.fenlarex.mine.presenter.ECardsPresenter;

import unnamed.Injector;

/**
 * Fills the page's presenter with an ECardsPresenter built on the page.
 */
public class QueryAnnotationBinding$$ECardsOfUnUseActivity implements Injector {

    @Override
    public void inject(Object target) {
        ECardsOfUnUseActivity eCardsOfUnUseActivity = (com.fenlarex.mine.activity.ECardsOfUnUseActivity)target;
        eCardsOfUnUseActivity.mPresenter = new ECardsPresenter(eCardsOfUnUseActivity);
    }
}
