package com.fenlarex.home.activity;

import unnamed.PresenterBinder;
import unnamed.QueryAnnotationInjector;

public class QueryAnnotationBinding$$MainActivity implements QueryAnnotationInjector {
    @Override
    public void inject(Object activity) {
        // Unlike the int extras, a missing "key.next.page" sets nextPageUrl to null.
        MainActivity realActivity = (MainActivity) activity;
        //MainActivity
        realActivity.nextPageUrl = realActivity.getIntent().getStringExtra("key.next.page");
        PresenterBinder.bind(realActivity);
    }
}
