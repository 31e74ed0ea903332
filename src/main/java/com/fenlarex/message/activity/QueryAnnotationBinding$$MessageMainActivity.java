package com.fenlarex.message.activity;

import com.fenlarex.message.presenter.MessageMainPresenter;

import unnamed.Injector;

/**
 * Fills MessageMainActivity's @NullableField presenter with a MessageMainPresenter built on the page.
 * Run through Injector when the page is created.
 */
public class QueryAnnotationBinding$$MessageMainActivity implements Injector {

    @Override
    public void inject(Object target) {
        MessageMainActivity activity = (com.fenlarex.message.activity.MessageMainActivity) target;
        activity.mPresenter = new MessageMainPresenter(activity);
    }
}
