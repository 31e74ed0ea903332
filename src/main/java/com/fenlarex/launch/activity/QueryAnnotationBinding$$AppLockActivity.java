/*
 * Sets AppLockActivity.fromSource from the intent's "from" int extra, keeping the current value as
 * the default, then calls PresenterBinder.bind on the activity.
 */
package com.fenlarex.launch.activity;

import unnamed.PresenterBinder;
import unnamed.QueryInjector;

public class QueryAnnotationBinding$$AppLockActivity implements QueryInjector {
    @Override
    public void inject(Object activity) {
        AppLockActivity typed = ((AppLockActivity) activity);
        typed.fromSource = typed.getIntent().getIntExtra("from", typed.fromSource);
        PresenterBinder.bind(typed);
    }
}
