/*
 * Reads the "imageItem" parcelable extra into the page, null when absent, and gives the page a new
 * IdeaContactUsPresenter built on it. The target must be an IdeaContactUsActivity.
 */
package com.fenlarex.mine.activity;

import android.content.Intent;

import com.fenlarex.jalvitro.imagepicker.beans.ImageItem;

import unnamed.Injector;

public class QueryAnnotationBinding$$IdeaContactUsActivity implements Injector {

    @Override
    public void inject(Object target) {
        IdeaContactUsActivity ideaContactUsActivity = (com.fenlarex.mine.activity.IdeaContactUsActivity)target;
        Intent intent = ideaContactUsActivity.getIntent();
        ideaContactUsActivity.imageItem = (ImageItem)intent.getParcelableExtra("imageItem");
        ideaContactUsActivity.mPresenter = new com.fenlarex.mine.presenter.IdeaContactUsPresenter(ideaContactUsActivity);
    }
}
