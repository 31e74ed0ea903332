package com.fenlarex.jalvitro.login.activity;

import com.fenlarex.jalvitro.login.constants.LoginApproachType;

import unnamed.QueryInjector;

public class QueryAnnotationBinding$$LoginMethodActivity implements QueryInjector {
    @Override
    public void inject(Object host) {
        LoginMethodActivity target = (LoginMethodActivity)host;
        // A missing "login_way" extra leaves loginWay null; any other serializable type fails the
        // cast.
        target.loginWay = (LoginApproachType)target.getIntent().getSerializableExtra("login_way");
    }
}
