/*
 * Fills the target CmsPreviewActivity's fields from its launch intent: pageKey from
 * "enterprise_id", pageId from "type" and requestPageName from "id". Absent extras give null.
 */
package com.fenlarex.jalvitro.cms.ui;

import android.content.Intent;

import unnamed.QueryInjector;

public class QueryAnnotationBinding$$CmsPreviewActivity implements QueryInjector {
    @Override
    public void inject(Object target) {
        // target must be a CmsPreviewActivity, or the cast throws ClassCastException.
        Intent intent = ((CmsPreviewActivity) target).getIntent();
      
        ((CmsPreviewActivity) target).pageKey = intent.getStringExtra("enterprise_id");
      
        ((CmsPreviewActivity) target).pageId = intent.getStringExtra("type");
      
        ((CmsPreviewActivity) target).requestPageName = intent.getStringExtra("id");
    }
}
