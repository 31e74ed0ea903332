package com.fenlarex.jalvitro.scanlogin.activity;

import com.fenlarex.jalvitro.scanlogin.presenter.ConfirmLoginPresenter;

import unnamed.Injector;

/**
 * Fills ConfirmLoginActivity's @InjectPresenter field with a ConfirmLoginPresenter built on the
 * page. Run through Injector when the page is created.
 */
public class QueryAnnotationBinding$$ConfirmLoginActivity implements Injector {

    @Override
    public void inject(Object target) {
        ConfirmLoginActivity activity = (ConfirmLoginActivity) target;
        activity.mConfirmLoginPresenter = new ConfirmLoginPresenter(activity);
    }
}
