package com.fenlarex.verify.ui;

import com.fenlarex.verify.presenter.OpenFreePayPresenter;

import unnamed.Injector;

/**
 * Fills the fragment's presenter with an OpenFreePayPresenter built on the fragment. Run through
 * ProviderBinder when the fragment is created.
 */
public class QueryAnnotationBinding$$OpenFreePayFragment implements Injector {

    @Override
    public void inject(Object target) {
        OpenFreePayFragment fragment = (OpenFreePayFragment) target;
        fragment.mPresenter = new OpenFreePayPresenter(fragment);
    }
}
