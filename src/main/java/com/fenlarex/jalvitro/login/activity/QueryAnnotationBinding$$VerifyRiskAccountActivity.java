/*
 * Copies launch extras into VerifyRiskAccountActivity under names that differ from the fields:
 * "validate_phone" goes to mode, "session_id" to account, "login_type" to riskLevel and
 * "person_id" to loginName. The int fields keep their current values when an extra is absent, and
 * the String fields become null.
 */
package com.fenlarex.jalvitro.login.activity;

import android.content.Intent;

import unnamed.QueryInjector;

public class QueryAnnotationBinding$$VerifyRiskAccountActivity implements QueryInjector {
    @Override
    public void inject(Object host) {
        VerifyRiskAccountActivity target = (VerifyRiskAccountActivity)host;
        Intent intent = target.getIntent();
        target.mode = intent.getIntExtra("validate_phone", target.mode);
        target.account = intent.getStringExtra("session_id");
        target.riskLevel = intent.getIntExtra("login_type", target.riskLevel);
        target.loginName = intent.getStringExtra("person_id");
    }
}
