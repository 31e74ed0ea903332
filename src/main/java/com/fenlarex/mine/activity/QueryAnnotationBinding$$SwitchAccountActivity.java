/*
 * Passes the "session_code" string extra of the launch intent to setMSessionCode, which receives
 * null when the extra is absent.
 */
package com.fenlarex.mine.activity;

import unnamed.Injector;

public class QueryAnnotationBinding$$SwitchAccountActivity implements Injector {

    @Override
    public void inject(Object target) {
        SwitchAccountActivity switchAccountActivity = (com.fenlarex.mine.activity.SwitchAccountActivity)target;
        switchAccountActivity.setMSessionCode(switchAccountActivity.getIntent().getStringExtra("session_code"));
    }
}
