/*
 * Sends a new login password with a verification code through ModifyPasswordRepository and reports
 * to the LoadView: onComplete3 when the result is true, onError5 when it is false or the stream
 * fails.
 */
package com.fenlarex.verify.presenter;

import com.fenlarex.jalvitro.common.presenter.BasePresenter;

import unnamed.LoadView;
import unnamed.ModifyPasswordModel;
import unnamed.ModifyPasswordRepository;
import unnamed.ValueConsumer;

public class ModifyLoginPwdPresenter extends BasePresenter<LoadView> {

    public ModifyPasswordModel model;

    public ModifyLoginPwdPresenter(LoadView view) {
        super(view);
        model = new ModifyPasswordRepository();
    }

    public void changePassword(String passwordContent, String code) {
        subscribeWithRzObserver(model.changePassword(passwordContent, code).doOnNext(new ValueConsumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                // A false result is turned into an Exception, so the view gets a single error
                // callback for both a rejection and a failure.
                if (aBoolean) {
                    getView().onComplete3();
                } else {
                    getView().onError5(new Exception("修改密码失败"));
                }
            }
        }).doOnError(new ValueConsumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                getView().onError5(throwable);
            }
        }));
    }
}
