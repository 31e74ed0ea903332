package com.fenlarex.home.fragment;

import com.fenlarex.home.presenter.SearchingPresenter;

import unnamed.Injector;

/**
 * Fills SearchingFragment's @Inject presenter with a SearchingPresenter built on the page. Run
 * through ProviderBinder when the page is created.
 */
public class QueryAnnotationBinding$$SearchingFragment implements Injector {

    @Override
    public void inject(Object target) {
        SearchingFragment fragment = (SearchingFragment) target;
        fragment.mPresenter = new SearchingPresenter(fragment);
    }
}
