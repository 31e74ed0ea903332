package com.fenlarex.mine.fragment;

import com.fenlarex.mine.presenter.ExchangeMobileByBiologyAuthPresenter;

import unnamed.Injector;

/**
 * Fills ExchangeMobileByBiologyAuthFragment's @PresenterInject presenter field with a presenter built on the
 * fragment. Run through ProviderBinder when the fragment is created.
 */
public class QueryAnnotationBinding$$ExchangeMobileByBiologyAuthFragment implements Injector {

    @Override
    public void inject(Object target) {
        ExchangeMobileByBiologyAuthFragment fragment = (ExchangeMobileByBiologyAuthFragment) target;
        fragment.mPresenter = new ExchangeMobileByBiologyAuthPresenter(fragment);
    }
}
