package com.fenlarex.mine.activity;

import com.fenlarex.mine.presenter.RedPacketLisPresenter;

import unnamed.Injector;

/**
 * Fills RedPacketListActivity's @PresenterInject presenter with a RedPacketLisPresenter built on the page.
 * Run through Injector when the page is created.
 */
public class QueryAnnotationBinding$$RedPacketListActivity implements Injector {

    @Override
    public void inject(Object target) {
        RedPacketListActivity activity = (com.fenlarex.mine.activity.RedPacketListActivity) target;
        activity.setMPresent(new RedPacketLisPresenter(activity));
    }
}
