package com.fenlarex.mine.activity;

import com.fenlarex.mine.presenter.MyInfoPresenter;

import unnamed.Injector;

/**
 * Fills MyInfoActivity's presenter field with a MyInfoPresenter built on the page. Run through Injector when the
 * page is created.
 */
public class QueryAnnotationBinding$$MyInfoActivity implements Injector {

    @Override
    public void inject(Object target) {
        MyInfoActivity myInfoActivity = (com.fenlarex.mine.activity.MyInfoActivity) target;
        myInfoActivity.mMyInfoPresenter = new MyInfoPresenter(myInfoActivity);
    }
}
