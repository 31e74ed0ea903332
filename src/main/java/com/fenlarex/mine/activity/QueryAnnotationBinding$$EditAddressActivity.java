package com.fenlarex.mine.activity;

import com.fenlarex.mine.presenter.EditAddressPresenter;

import unnamed.Injector;

/**
 * Fills the page's presenter and sets the address id from "id", keeping the current id when absent.
 */
public class QueryAnnotationBinding$$EditAddressActivity implements Injector {

    @Override
    public void inject(Object target) {
        EditAddressActivity editAddressActivity = (com.fenlarex.mine.activity.EditAddressActivity)target;
        editAddressActivity.setMEditAddressPresenter(new EditAddressPresenter(editAddressActivity));
        editAddressActivity.setAddressId(editAddressActivity.getIntent().getIntExtra("id", editAddressActivity.getAddressId()));
    }
}
