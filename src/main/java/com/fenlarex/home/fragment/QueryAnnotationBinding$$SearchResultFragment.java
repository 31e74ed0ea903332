package com.fenlarex.home.fragment;

import com.fenlarex.home.presenter.SearchResultPresenter;

import unnamed.Injector;

/**
 * Fills SearchResultFragment's @Inject presenter with a SearchResultPresenter built on the page.
 * Run through ProviderBinder when the page is created.
 */
public class QueryAnnotationBinding$$SearchResultFragment implements Injector {

    @Override
    public void inject(Object target) {
        SearchResultFragment fragment = (SearchResultFragment) target;
        fragment.mPresenter = new SearchResultPresenter(fragment);
    }
}
