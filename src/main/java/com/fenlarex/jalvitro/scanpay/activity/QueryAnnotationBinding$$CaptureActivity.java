package com.fenlarex.jalvitro.scanpay.activity;

import com.fenlarex.jalvitro.scanpay.presenter.ScanCodePresenter;

import unnamed.Injector;

/**
 * Fills CaptureActivity's @InjectPresenter field with a ScanCodePresenter built on the page.
 * Run through Injector when the page is created.
 */
public class QueryAnnotationBinding$$CaptureActivity implements Injector {

    @Override
    public void inject(Object target) {
        CaptureActivity activity = (com.fenlarex.jalvitro.scanpay.activity.CaptureActivity) target;
        activity.scanCodePresenter = new ScanCodePresenter(activity);
    }
}
