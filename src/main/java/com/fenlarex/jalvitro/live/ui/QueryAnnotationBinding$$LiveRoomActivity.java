package com.fenlarex.jalvitro.live.ui;

import unnamed.QueryAnnotationInjector;

public class QueryAnnotationBinding$$LiveRoomActivity implements QueryAnnotationInjector {
    @Override
    public void inject(Object activity) {
        // The extras are the ones LiveRoomActivity.start puts: "live_url" and "hide".
        LiveRoomActivity realActivity = (LiveRoomActivity) activity;
        realActivity.liveUrl = realActivity.getIntent().getStringExtra("live_url");
        realActivity.hideHeader = realActivity.getIntent().getBooleanExtra("hide", realActivity.hideHeader);
    }
}
