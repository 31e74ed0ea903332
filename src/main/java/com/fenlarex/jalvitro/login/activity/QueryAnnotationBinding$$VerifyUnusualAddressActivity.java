/*
 * Copies the "session_id" launch extra into sessionId, leaving null when it is absent.
 */
package com.fenlarex.jalvitro.login.activity;

import unnamed.QueryInjector;

public class QueryAnnotationBinding$$VerifyUnusualAddressActivity implements QueryInjector {
    @Override
    public void inject(Object host) {
        VerifyUnusualAddressActivity target = (VerifyUnusualAddressActivity)host;
        target.sessionId = target.getIntent().getStringExtra("session_id");
    }
}
