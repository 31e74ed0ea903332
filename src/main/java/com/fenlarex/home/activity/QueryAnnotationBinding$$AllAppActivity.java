/*
 * Injects AllAppActivity by handing the activity to PresenterBinder.bind; no intent extras are
 * read.
 */
package com.fenlarex.home.activity;

import unnamed.PresenterBinder;
import unnamed.QueryInjector;

public class QueryAnnotationBinding$$AllAppActivity implements QueryInjector {
    @Override
    public void inject(Object activity) {
        PresenterBinder.bind(activity);
    }
}
