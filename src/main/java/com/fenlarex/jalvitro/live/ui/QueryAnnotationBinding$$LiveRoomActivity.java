/*
 * Copies launch-intent extras into LiveRoomActivity: "hide" into hideHeader, which keeps its
 * current value when absent, and "live_url" into liveUrl, which becomes null when absent.
 */
package com.fenlarex.jalvitro.live.ui;

import android.content.Intent;

import unnamed.QueryInjector;

public class QueryAnnotationBinding$$LiveRoomActivity implements QueryInjector {
    @Override
    public void inject(Object host) {
        LiveRoomActivity target = (LiveRoomActivity)host;
        Intent intent = target.getIntent();
        target.hideHeader = intent.getBooleanExtra("hide", target.hideHeader);
        target.liveUrl = intent.getStringExtra("live_url");
    }
}
