/*
 * Handles the biometric-auth step of changing a mobile number by asking the server for an auth
 * code tied to a session code. requestAuthCode shows the loading indicator and registers the
 * request, and the two private callbacks hide it again. A response is treated as success only when
 * it carries a non-empty auth code, which is handed to the view.
 */
package com.fenlarex.mine.presenter;

import android.text.TextUtils;

import com.fenlarex.jalvitro.common.presenter.BasePresenter;
import com.fenlarex.mine.entities.resp.ExchangeMobileByPayPwdOrByBioAuthRsp;

import java.util.HashMap;
import java.util.Map;

import unnamed.ExchangeMobileByBiologyAuthContract;
import unnamed.MobileExchangeApi;

public class ExchangeMobileByBiologyAuthPresenter extends BasePresenter<ExchangeMobileByBiologyAuthContract.ExchangeMobileView>
        implements ExchangeMobileByBiologyAuthContract.Presenter {

    public MobileExchangeApi api = new MobileExchangeApi();

    public ExchangeMobileByBiologyAuthPresenter(ExchangeMobileByBiologyAuthContract.ExchangeMobileView view) {
        super(view);
    }

    /**
     * The session code is sent as the only request parameter, "session_code".
     */
    public void requestAuthCode(String sessionCode) {
        getView().getLoadingHelper().showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("session_code", sessionCode);
        addSubscription(api.fetchAuthCode(map)
                .doOnNext(rsp -> onAuthCodeResult(rsp))
                .doOnError(e -> onAuthCodeError(e)));
    }

    /**
     * A null response and an empty auth code are both reported to the view as a network error,
     * using the localized string resource.
     */
    private void onAuthCodeResult(ExchangeMobileByPayPwdOrByBioAuthRsp rsp)throws Exception{
        getView().getLoadingHelper().hideLoading();
        if (rsp == null || TextUtils.isEmpty(rsp.getAuthcode())) {
            getView().getAuthCodeFailed(getView().getContext().getString(com.fenlarex.R.string.string_network_error));
            return;
        }
        getView().getAuthCodeSuccess(rsp.getAuthcode());
    }

    /**
     * The error path only hides the loading indicator and sends no failure callback to the view.
     */
    private void onAuthCodeError(Throwable e)throws Exception{
        getView().getLoadingHelper().hideLoading();
    }
}
