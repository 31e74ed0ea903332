/*
 * Loads the user's settings for a PasswordSettingContract view through a MineRepository. Success
 * hides the loading view and passes the SettingEntity to resetSetting; failure hides it and shows
 * the empty layout instead.
 */
package com.fenlarex.mine.presenter;

import com.fenlarex.jalvitro.common.presenter.BasePresenter;
import com.fenlarex.mine.entities.SettingEntity;

import unnamed.MineRepository;
import unnamed.PasswordSettingContract;

public class PasswordSettingPresenter extends BasePresenter<PasswordSettingContract.View> implements PasswordSettingContract.Presenter{

    public MineRepository model;

    public PasswordSettingPresenter(PasswordSettingContract.View passwordSettingView) {
        super(passwordSettingView);
        model = new MineRepository();
    }

    @Override
    public void loadSetting() {
        subscribeWithObserver(model.getSetting()
                .doOnNext(settingEntity -> onSettingLoaded(settingEntity))
                .doOnError(e -> onSettingError(e)));

    }

    /**
     * The entity goes to resetSetting exactly as the model emitted it, with no check here.
     */
    public final void onSettingLoaded(SettingEntity settingEntity) {
        getView().getLoadingHelper().hideLoading();
        getView().resetSetting(settingEntity);
    }

    public final void onSettingError(Throwable e) {
        getView().getLoadingHelper().hideLoading();
        getView().showEmptyLayout();
    }
}
