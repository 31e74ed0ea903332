/*
 * Copies the intent's "next_page" string extra into WelcomeActivity.nextPage; when the extra is
 * absent the field becomes null.
 */
package com.fenlarex.launch.activity;

import unnamed.QueryInjector;

public class QueryAnnotationBinding$$WelcomeActivity implements QueryInjector {
    @Override
    public void inject(Object activity) {
        WelcomeActivity typed = ((WelcomeActivity) activity);
        typed.nextPage = typed.getIntent().getStringExtra("next_page");
    }
}
