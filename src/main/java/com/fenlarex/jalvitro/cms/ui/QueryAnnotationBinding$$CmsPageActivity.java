/*
 * Copies the "title" and "name" string extras from the target CmsPageActivity's launch intent into
 * its pageTitle and requestPageName fields. An absent extra sets the field to null.
 */
package com.fenlarex.jalvitro.cms.ui;

import android.content.Intent;

import unnamed.QueryInjector;

public class QueryAnnotationBinding$$CmsPageActivity implements QueryInjector {
    @Override
    public void inject(Object target) {
        // target must be a CmsPageActivity, or the cast throws ClassCastException.
        Intent intent = ((CmsPageActivity) target).getIntent();
      
        ((CmsPageActivity) target).pageTitle = intent.getStringExtra("title");
      
        ((CmsPageActivity) target).requestPageName = intent.getStringExtra("name");
    }
}
