package com.fenlarex.jalvitro.login.activity;

import android.content.Intent;

import com.fenlarex.jalvitro.login.constants.LoginApproach;
import com.fenlarex.jalvitro.login.constants.LoginApproachType;

import java.io.Serializable;

import unnamed.QueryInjector;

public class QueryAnnotationBinding$$LoginMethodActivity implements QueryInjector {
    @Override
    public void inject(Object host) {
        LoginMethodActivity target = (LoginMethodActivity)host;
        Intent intent = target.getIntent();
        Serializable way = intent.getSerializableExtra("login_way");
        // A route string names the approach (/login/approach?login_way=ACCOUNT): it becomes that
        // login page approach, and goes back into the intent, where handleIntent reads it again.
        if (way instanceof String) {
            way = approachNamed((String) way);
            intent.putExtra("login_way", way);
        }
        // A missing "login_way" extra leaves loginWay null; any other serializable type fails the
        // cast.
        target.loginWay = (LoginApproachType) way;
    }

    /** The login page's approach of that name, or null. */
    private static LoginApproach.NormalLogin approachNamed(String name) {
        for (LoginApproach.NormalLogin approach : LoginApproach.NormalLogin.values()) {
            if (approach.name().equals(name)) {
                return approach;
            }
        }
        return null;
    }
}
