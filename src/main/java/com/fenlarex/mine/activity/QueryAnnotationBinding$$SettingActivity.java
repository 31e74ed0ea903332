package com.fenlarex.mine.activity;

import com.fenlarex.mine.presenter.SettingPresenter;

import unnamed.Injector;

/**
 * Fills SettingActivity's presenter field with a SettingPresenter built on the page. Run through Injector when the
 * page is created.
 */
public class QueryAnnotationBinding$$SettingActivity implements Injector {

    @Override
    public void inject(Object target) {
        SettingActivity settingActivity = (com.fenlarex.mine.activity.SettingActivity) target;
        settingActivity.mPresenter = new SettingPresenter(settingActivity);
    }
}
