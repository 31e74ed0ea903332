/*
 * Base for login screens. It answers true to BaseActivity's clickBlankArea2HideSoftInput hook, and
 * it reports each page's creation and destruction to LoginPageTracker after the superclass
 * callbacks have run.
 */
package com.fenlarex.jalvitro.login.activity;

import android.os.Bundle;

import com.fenlarex.jalvitro.common.activity.BaseActivity;

import unnamed.LoginPageTracker;

public abstract class BaseLoginActivity extends BaseActivity {


    @Override
    public boolean clickBlankArea2HideSoftInput() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginPageTracker.onPageCreated(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoginPageTracker.onPageDestroyed(this);
    }
}
