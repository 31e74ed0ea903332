package com.fenlarex.mine.activity;

import unnamed.Injector;

/**
 * Sets the address id from "id", keeping the current id when absent.
 */
public class QueryAnnotationBinding$$EditAddressActivity implements Injector {

    @Override
    public void inject(Object target) {
        EditAddressActivity editAddressActivity = (com.fenlarex.mine.activity.EditAddressActivity)target;
        editAddressActivity.setAddressId(editAddressActivity.getIntent().getIntExtra("id", editAddressActivity.getAddressId()));
    }
}
