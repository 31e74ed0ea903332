package com.fenlarex.mine.fragment;

import com.fenlarex.mine.presenter.MinePresenter;

import unnamed.Injector;

/**
 * Fills MinesFragment's @PresenterInject presenter field with a MinePresenter built on the fragment. Run through
 * ProviderBinder when the fragment is created.
 */
public class QueryAnnotationBinding$$MinesFragment implements Injector {

    @Override
    public void inject(Object target) {
        MinesFragment minesFragment = (com.fenlarex.mine.fragment.MinesFragment) target;
        minesFragment.mPresenter = new MinePresenter(minesFragment);
    }
}
