package com.fenlarex.message.activity;

import com.fenlarex.message.presenter.AssetsChangeNoticePresenter;

import unnamed.Injector;

/**
 * Fills AssetsChangeNoticeListActivity's @NullableField presenter with a AssetsChangeNoticePresenter built on the page.
 * Run through Injector when the page is created.
 */
public class QueryAnnotationBinding$$AssetsChangeNoticeListActivity implements Injector {

    @Override
    public void inject(Object target) {
        AssetsChangeNoticeListActivity activity = (com.fenlarex.message.activity.AssetsChangeNoticeListActivity) target;
        activity.mPresenter = new AssetsChangeNoticePresenter(activity);
    }
}
