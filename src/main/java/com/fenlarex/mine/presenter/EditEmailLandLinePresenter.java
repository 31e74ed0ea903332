/*
 * Sends email or landline changes for a ProfileContract view through a ContactUpdater and maps
 * each outcome to onModifySuccess or onModifyError. Both paths treat a response whose result is 1
 * as success; any other result and any error from the request end in onModifyError, so the view
 * hears the same callbacks for either field.
 */
package com.fenlarex.mine.presenter;

import com.fenlarex.jalvitro.common.presenter.BasePresenter;
import com.fenlarex.jalvitro.common.qrcode.dto.rsp.CommonRsp;

import unnamed.ContactUpdater;
import unnamed.ProfileContract;

public class EditEmailLandLinePresenter extends BasePresenter<ProfileContract.View> implements ProfileContract.Presenter {

    public ProfileContract.ContactListener model;

    public EditEmailLandLinePresenter(ProfileContract.View view) {
        super(view);
        model = new ContactUpdater();
    }

    @Override
    public void updateEmail(String email) {
        subscribeWithObserver(model.updateEmail(email)
                .doOnNext(this::onUpdateEmailSuccess)
                .doOnError(this::onUpdateEmailError));
    }

    @Override
    public void updateLandline(String landline) {
        subscribeWithObserver(model.updateTelephone(landline)
                .doOnNext(this::onUpdateLandlineSuccess)
                .doOnError(this::onUpdateLandlineError));
    }

    /**
     * Result 1 means success; for example, result 0 reports onModifyError just as a failed request
     * does.
     */
    public final void onUpdateEmailSuccess(CommonRsp rsp) {
        if (rsp.getResult() == 1) {
            getView().onModifySuccess();
        } else {
            getView().onModifyError();
        }
    }

    public final void onUpdateEmailError(Throwable e) {
        getView().onModifyError();
    }

    public final void onUpdateLandlineSuccess(CommonRsp rsp) {
        if (rsp.getResult() == 1) {
            getView().onModifySuccess();
        } else {
            getView().onModifyError();
        }
    }

    public final void onUpdateLandlineError(Throwable e) {
        getView().onModifyError();
    }

}
