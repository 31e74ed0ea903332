/*
 * Drives payment settings: loading them, turning fingerprint payment off, and switching the
 * payment verification type. Settings and the fingerprint call go through a MineRepository, while
 * switchPayType goes through PayVerificationSource with a verification code and is bound to the
 * view's destroy by a lifecycle transformer. The profile is read from UserSession at construction
 * and goes to the view when settings cannot be shown.
 */
package com.fenlarex.mine.presenter;

import com.fenlarex.R;
import com.fenlarex.jalvitro.common.entity.UserProfile;
import com.fenlarex.jalvitro.common.presenter.BasePresenter;
import com.fenlarex.jalvitro.network.exceptions.ApiException;
import com.fenlarex.mine.entities.SettingEntity;
import com.fenlarex.mine.entities.resp.ResultCodeRspDto;

import unnamed.MineRepository;
import unnamed.PaySettingContract;
import unnamed.PayVerificationApi;
import unnamed.PayVerificationSource;
import unnamed.UserSession;
import unnamed.LifecycleTransformers;

public class PaySettingPresenter extends BasePresenter<PaySettingContract.View> implements PaySettingContract.Presenter {

    public PayVerificationApi payModel;
    public MineRepository settingModel;
    /**
     * Compared with equals because getResult returns a boxed Integer, so a null result counts as
     * failure instead of throwing.
     */
    public final static Integer SUCCESS_RESULT = 1;
    /**
     * Reference read once in the constructor and possibly null; onSettingsLoaded only falls back
     * to it when it is non-null.
     */
    public UserProfile profile;

    public PaySettingPresenter(PaySettingContract.View dialog) {
        super(dialog);
        payModel = new PayVerificationSource();
        settingModel = new MineRepository();
        profile = UserSession.getInstance().getProfile();
    }

    public static void ignoreError(Throwable t) {

    }

    @Override
    public void disableTouchPay(final boolean isDisable) {
        subscribeWithObserver(settingModel.disableFingerprintPayment()
                .doOnNext(resultCodeRspDto -> onDisableTouchPayResult(isDisable,resultCodeRspDto))
                .doOnError(e -> onDisableTouchPayError(isDisable,e)));
    }

    public final void onDisableTouchPayResult(boolean isDisable, ResultCodeRspDto resultCodeRspDto) {
        getView().getLoadingHelper().hideLoading();
        if (SUCCESS_RESULT.equals(resultCodeRspDto.getResult())){
            getView().showDisableTouchPaySuccess(isDisable);
        } else {
            getView().showDisableTouchPayError(isDisable);
        }
    }

    public final void onDisableTouchPayError(boolean isDisable, Throwable e) {
        getView().getLoadingHelper().hideLoading();
        getView().showDisableTouchPayError(isDisable);
    }

    @Override
    public void loadSettings() {
        subscribeWithObserver(settingModel.getSetting()
                .doOnNext(this::onSettingsLoaded)
                .doOnError(this::onSettingsLoadError));
    }

    /**
     * A null entity falls back to the cached profile, and when both are null the view gets no data
     * call, only the hidden loading view.
     */
    public final void onSettingsLoaded(SettingEntity settingEntity) {
        getView().getLoadingHelper().hideLoading();
        if (settingEntity != null) {
            getView().getUserSettingDataSuccess(settingEntity);
        } else if (profile != null){
            getView().getUserSettingDataError(profile);
        }
    }

    public final void onSettingsLoadError(Throwable e) {
        getView().getLoadingHelper().hideLoading();
        getView().getUserSettingDataError(profile);
    }

    /**
     * success is unboxed, so true shows success for the given type and false shows the localized
     * switch-failed text.
     */
    public final void onSwitchResult(int type,Boolean success) {
        if (success) {
            getView().showSwitchSuccess(type);
        } else {
            getView().showSwitchError(getView().getContext().getString(R.string.string_switch_type_failed));
        }
    }

    /**
     * Only ApiException messages reach the view; other failures show nothing.
     */
    public final void onSwitchError(Throwable e) {
        if (e instanceof ApiException){
            String msg = ((ApiException) e).getMessage();
            getView().showSwitchError(msg);
        }
    }

    @Override
    public void switchPayType(int type,String verifyCode) {
        subscribeWithRzObserver(payModel.submitPayVerification(type, verifyCode)
                .doOnNext(success -> onSwitchResult(type,success))
                .doOnError(this::onSwitchError)
                .compose(LifecycleTransformers.createBindUntilDestroyTransformer(getView())));
    }

    public final void onSwitchResponse(int type,ResultCodeRspDto dto) {
        if (dto.getResult() == 1) {
            getView().showSwitchSuccess(type);
        } else {
            getView().showSwitchError(getView().getContext().getString(R.string.string_switch_type_failed));
        }
    }

    /**
     * Result 1 means success; errors from this request go to ignoreError and produce no view call.
     */
    @Override
    public void switchSetting(int type) {
        subscribeWithObserver(settingModel.requestPayVerification(type)
                .doOnNext(dto -> onSwitchResponse(type,dto))
                .doOnError(e -> ignoreError(e)));
    }
}
