/*
 * Injects MainActivity. nextPageUrl is read from the "key.next.page" extra, which getStringExtra
 * returns as null when absent; then MainPresenter is constructed with the activity.
 */
package com.fenlarex.home.activity;

import com.fenlarex.home.presenter.MainPresenter;

import unnamed.QueryAnnotationInjector;

public class QueryAnnotationBinding$$MainActivity implements QueryAnnotationInjector {
    @Override
    public void inject(Object activity) {
        MainActivity realActivity = (MainActivity) activity;
        //MainActivity
        realActivity.nextPageUrl = realActivity.getIntent().getStringExtra("key.next.page");
        realActivity.mMainPresenter = new MainPresenter(realActivity);
    }
}
