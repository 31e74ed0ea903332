package com.fenlarex.mine.fragment;

import com.fenlarex.mine.presenter.OrderSearchResultPresenter;

import unnamed.Injector;

/**
 * Fills OrderSearchResultFragment's presenter field with a OrderSearchResultPresenter built on the page. Run through Injector when the
 * page is created.
 */
public class QueryAnnotationBinding$$OrderSearchResultFragment implements Injector {

    @Override
    public void inject(Object target) {
        OrderSearchResultFragment orderSearchResultFragment = (com.fenlarex.mine.fragment.OrderSearchResultFragment) target;
        orderSearchResultFragment.mPresenter = new OrderSearchResultPresenter(orderSearchResultFragment);
    }
}
