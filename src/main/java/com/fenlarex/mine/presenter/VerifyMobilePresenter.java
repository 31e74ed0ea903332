/*
 * Verifies an auth code against the server for the mobile-change flow. Callers set the public
 * fields sessionCode and verifyType before calling doVerify. doVerify sends both fields with the
 * given auth code, and the result callback tells the view of success only when the server returns
 * result 1.
 */
package com.fenlarex.mine.presenter;

import androidx.fragment.app.Fragment;

import com.fenlarex.jalvitro.common.presenter.BasePresenter;
import com.fenlarex.mine.entities.resp.ResultCodeRspDto;

import java.util.HashMap;
import java.util.Map;

import unnamed.MobileExchangeApi;
import unnamed.VerifyCallbacks;

public class VerifyMobilePresenter extends BasePresenter<VerifyCallbacks.VerifyView> implements VerifyCallbacks.Presenter, VerifyCallbacks.DoVerifyCallBack {

    public MobileExchangeApi api = new MobileExchangeApi();
    /**
     * Must be assigned before doVerify is called, or a null "session_code" is sent.
     */
    public String sessionCode;
    /**
     * Defaults to 0 if never set, and that 0 is what gets sent as "verify_type".
     */
    public int verifyType;

    public VerifyMobilePresenter(VerifyCallbacks.VerifyView view) {
        super(view);
    }
    @Override
    public void doVerify(Fragment context, String authCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("session_code", sessionCode);
        map.put("authcode", authCode);
        map.put("verify_type", verifyType);
        addSubscription(api.verifyAuthCode(map)
                .doOnNext(rsp -> onVerifyResult(rsp))
                .doOnError(e -> onVerifyError(e)));
    }

    /**
     * The loading indicator is hidden on every outcome. A null response, or any result other than
     * 1 (for example 0), ends silently with no view callback.
     */
    private void onVerifyResult(ResultCodeRspDto rsp)throws Exception{
        getView().getLoadingHelper().hideLoading();
        if (rsp == null) {
            return;
        }
        if (rsp.getResult() == 1) {
            getView().onVerifySuccess();
        }
    }

    private void onVerifyError(Throwable e)throws Exception{
        getView().getLoadingHelper().hideLoading();
    }
}
