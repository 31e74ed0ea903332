/*
 * Sends a new pay password with a verification code through ModifyPayPasswordRepository. A true
 * result calls the view's onComplete3 and then marks the cached profile as having a pay password.
 * A false result or a stream error calls onError5 instead.
 */
package com.fenlarex.verify.presenter;

import com.fenlarex.jalvitro.common.entity.UserProfile;
import com.fenlarex.jalvitro.common.entity.UserProfileSettings;
import com.fenlarex.jalvitro.common.presenter.BasePresenter;

import unnamed.LoadView;
import unnamed.ModifyPasswordModel;
import unnamed.ModifyPayPasswordRepository;
import unnamed.UserSession;
import unnamed.ValueConsumer;

public class ModifyPayPwdPresenter extends BasePresenter<LoadView> {
    public ModifyPasswordModel model;

    public ModifyPayPwdPresenter(LoadView view) {
        super(view);
        model = new ModifyPayPasswordRepository();
    }

    public void changePayPassword(String passwordContent, String code) {

        subscribeWithRzObserver(model.changePassword(passwordContent, code).doOnNext(new ValueConsumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                if (aBoolean) {
                    getView().onComplete3();
                    // Runs after onComplete3, so the profile changes only once the view has been
                    // told of success; on false nothing is changed.
                    markPayPasswordSet();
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

    /**
     * Example: a profile whose value is 2 becomes 1, one already at 1 stays 1, and a null profile
     * from UserSession changes nothing.
     */
    public final void markPayPasswordSet() {
        UserProfile userProfile = UserSession.getInstance().getProfile();
        if (userProfile != null) {
            UserProfileSettings userProfileSettings = userProfile.getSettings();
            // 2: no pay password yet, 1: pay password set
            if (userProfileSettings.getHasPayPassword() == 2) {
                userProfileSettings.setHasPayPassword(1);
            }
        }
    }
}
