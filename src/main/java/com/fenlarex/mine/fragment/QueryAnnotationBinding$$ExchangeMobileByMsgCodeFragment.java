package com.fenlarex.mine.fragment;

import com.fenlarex.mine.presenter.ExchangeMobileByMsgCodeFragmentPresenter;

import unnamed.Injector;

/**
 * Fills ExchangeMobileByMsgCodeFragment's @Inject presenter field with a presenter built on the
 * fragment. Run through ProviderBinder when the fragment is created.
 */
public class QueryAnnotationBinding$$ExchangeMobileByMsgCodeFragment implements Injector {

    @Override
    public void inject(Object target) {
        ExchangeMobileByMsgCodeFragment fragment = (ExchangeMobileByMsgCodeFragment) target;
        fragment.mPresenter = new ExchangeMobileByMsgCodeFragmentPresenter(fragment);
    }
}
