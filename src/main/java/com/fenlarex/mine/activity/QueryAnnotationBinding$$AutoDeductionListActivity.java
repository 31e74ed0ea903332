package com.fenlarex.mine.activity;

import com.fenlarex.mine.presenter.AutoDeductionAppListPresenter;

import unnamed.Injector;

/**
 * Fills the page's presenter with an AutoDeductionAppListPresenter built on the page.
 */
public class QueryAnnotationBinding$$AutoDeductionListActivity implements Injector {

    @Override
    public void inject(Object target) {
        AutoDeductionListActivity autoDeductionListActivity = (com.fenlarex.mine.activity.AutoDeductionListActivity)target;
        autoDeductionListActivity.setMPresenter(new AutoDeductionAppListPresenter(autoDeductionListActivity));
    }
}
