package com.fenlarex.mine.activity;

import com.fenlarex.mine.presenter.PasswordSettingPresenter;

import unnamed.Injector;

/**
 * Fills PasswordSettingActivity's presenter field with a PasswordSettingPresenter built on the
 * page. Run through Injector when the page is created.
 */
public class QueryAnnotationBinding$$PasswordSettingActivity implements Injector {

    @Override
    public void inject(Object target) {
        PasswordSettingActivity passwordSettingActivity = (PasswordSettingActivity) target;
        passwordSettingActivity.mPresenter = new PasswordSettingPresenter(passwordSettingActivity);
    }
}
