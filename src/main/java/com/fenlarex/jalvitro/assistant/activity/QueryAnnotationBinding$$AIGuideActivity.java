package com.fenlarex.jalvitro.assistant.activity;

import com.fenlarex.jalvitro.assistant.presenter.AIGuidePresenter;

import unnamed.QueryInjector;

public class QueryAnnotationBinding$$AIGuideActivity implements QueryInjector {
    @Override
    public void inject(Object obj) {
        // Copies the "next_url" extra, or null if it is absent, and builds the page's presenter.
        AIGuideActivity aIGuideActivity = (AIGuideActivity) obj;
        aIGuideActivity.nextUrl = aIGuideActivity.getIntent().getStringExtra("next_url");
        aIGuideActivity.mPresenter = new AIGuidePresenter(aIGuideActivity);
    }
}
