/*
 * Verifies and binds or changes the account's mobile number for an InputNewMobileContract view.
 * requestVerifyCode asks for an SMS code and stores the returned session id in sessionId;
 * verifyCode and changeMobile then send that id with the number and codes, so a code must be
 * requested first or an empty id is sent. A result of 1 reports success and runs
 * notifyMobileChanged, which posts bus events and updates the cached profile.
 */
package com.fenlarex.mine.presenter;

import android.text.TextUtils;

import com.fenlarex.R;
import com.fenlarex.jalvitro.common.presenter.BasePresenter;
import com.fenlarex.jalvitro.network.exceptions.ApiException;
import com.fenlarex.jalvitro.utils.BusManager;
import com.fenlarex.jalvitro.utils.PhoneNumUtils;
import com.fenlarex.jalvitro.utils.ToastUtil;
import com.fenlarex.mine.entities.req.ChangeMobileReqDto;
import com.fenlarex.mine.entities.req.NewPhoneSmsCodeReq;
import com.fenlarex.mine.entities.resp.ResultCodeRspDto;
import com.fenlarex.mine.entities.resp.VerifyCodeEntity;

import java.util.HashMap;
import java.util.Map;

import unnamed.InputNewMobileContract;
import unnamed.PassportApi;
import unnamed.TagHolder;
import unnamed.UserProfileChangedEvent;
import unnamed.UserSession;
import unnamed.ErrorTrackingObserver;

public class InputNewMobilePresenter extends BasePresenter<InputNewMobileContract.View> implements InputNewMobileContract.Presenter {
    public PassportApi model;
    /**
     * Session id from the last code request that returned one; it stays empty until
     * onVerifyCodeReceived sees a non-empty id, and a later reply with an empty id keeps the old
     * value.
     */
    public String sessionId = "";

    public InputNewMobilePresenter(InputNewMobileContract.View InputNewMobile) {
        super(InputNewMobile);
        model = new PassportApi();
    }

    @Override
    public void verifyCode(String mobile, String verifyCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", mobile);
        map.put("verify_code", verifyCode);
        map.put("session_id", sessionId);

        subscribeWithObserver(
                model.bindPhone(map)
                    .doOnNext(dto -> onBindMobileSuccess(mobile, dto))
                    .doOnError(this::onVerifyError));
    }

    @Override
    public void changeMobile(String mobile, String verifyCode, String smsCode) {
        ChangeMobileReqDto dto = new ChangeMobileReqDto(mobile, verifyCode, sessionId, smsCode);
        // Unlike verifyCode, this request is wrapped by applyLifecycle and subscribed with an
        // ErrorTrackingObserver built from the view, instead of going through
        // subscribeWithObserver.
        applyLifecycle(
                model.modifyPhone(dto)
                    .doOnNext(resultCodeRspDto -> onChangeMobileSuccess(mobile, resultCodeRspDto))
                    .doOnError(this::onVerifyError))
                .subscribe(new ErrorTrackingObserver<>(getView()));
    }

    /**
     * Only ApiException failures reach the view, with their numeric code; any other Throwable type
     * produces no view call here.
     */
    public final void onVerifyError(Throwable throwable) {
        if (throwable instanceof ApiException) {
            ApiException e = (ApiException) throwable;
            int errCode = e.getCode();
            getView().showVerifyCodeError(errCode);
        }
    }

    /**
     * Shared by bind and change: a null response or a result other than 1 shows the check-code
     * error toast, and only result 1 shows successText and spreads the new number.
     */
    public final void handleBindResult(ResultCodeRspDto resultCodeRspDto, String successText, String mobile) {
        if (resultCodeRspDto != null && resultCodeRspDto.getResult().intValue() == 1) {
            getView().changeOrBindMobileSuccess(successText);

            notifyMobileChanged(mobile);
        } else {
            ToastUtil.show(getView().getContext(), getString(R.string.string_check_verify_code_error));
        }
    }


    @Override
    public void requestVerifyCode(String mobile, int scene, int countryCode) {
        NewPhoneSmsCodeReq req = new NewPhoneSmsCodeReq(mobile, scene, countryCode);
        applyLifecycle(
                model.verifyPhoneCaptcha(req)
                        .doOnNext(verifyCodeEntity -> onVerifyCodeReceived(verifyCodeEntity))
                        .doOnError(this::onVerifyCodeRequestError))
            .subscribe(new ErrorTrackingObserver(getView()));
    }

    public final void onBindMobileSuccess(String mobile, ResultCodeRspDto resultCodeRspDto) {
        handleBindResult(resultCodeRspDto, getString(R.string.string_bind_mobile_success), mobile);
    }

    public final void onChangeMobileSuccess(String mobile, ResultCodeRspDto resultCodeRspDto) {
        handleBindResult(resultCodeRspDto, getString(R.string.string_change_mobile_success), mobile);
    }

    public final void onVerifyCodeReceived(VerifyCodeEntity verifyCodeEntity) {
        if (verifyCodeEntity != null && !TextUtils.isEmpty(verifyCodeEntity.session_id)) {
            sessionId = verifyCodeEntity.session_id;
        }
    }

    public final void onVerifyCodeRequestError(Throwable throwable) {
        getView().requestVerifyCodeError();
        getView().setSendVerifyCodeText(getString(R.string.string_re_obtain), true);
    }

    public final String getString(int stringId) {
        return getView().getContext().getString(stringId);
    }

    /**
     * Posts a TagHolder with the raw number first; the profile update and UserProfileChangedEvent
     * happen only when a profile is cached, and the stored mobile is the value returned by
     * PhoneNumUtils.getSecretMobile.
     */
    public final void notifyMobileChanged(String mobile) {
        BusManager.post(new TagHolder(mobile));
        if (UserSession.getInstance().getProfile() != null) {
            UserSession.getInstance().getProfile().setMobile(PhoneNumUtils.getSecretMobile(mobile));
            BusManager.post(new UserProfileChangedEvent());
        }
    }
}
