/*
 * Requests an SMS verification code for the mobile-number change flow. sendMsgCode builds the
 * request map and passes the api call to addSubscription. The response and error are routed to two
 * static handlers.
 */
package com.fenlarex.mine.presenter;

import com.fenlarex.jalvitro.common.presenter.BasePresenter;
import com.fenlarex.mine.entities.resp.ResultCodeRspDto;

import java.util.HashMap;
import java.util.Map;

import unnamed.ExchangeMobileByMsgCodeContract;
import unnamed.MobileExchangeApi;

public class ExchangeMobileByMsgCodeFragmentPresenter extends BasePresenter<ExchangeMobileByMsgCodeContract.VerifyCodeView>
        implements ExchangeMobileByMsgCodeContract.Presenter {

    public MobileExchangeApi api = new MobileExchangeApi();

    public ExchangeMobileByMsgCodeFragmentPresenter(ExchangeMobileByMsgCodeContract.VerifyCodeView view) {
        super(view);
    }

    /**
     * msgType is stored in the map as a boxed Integer under "msg_type", next to the session code.
     * Unlike the other presenters in this flow, no loading indicator is shown before the request.
     */
    public void sendMsgCode(String sessionCode,int msgType) {

        Map<String, Object> map = new HashMap<>();
        map.put("session_code", sessionCode);
        map.put("msg_type", msgType);
        addSubscription(api.sendMsgCode(map)
                .doOnNext(rsp -> onMsgCodeResult(rsp))
                .doOnError(e -> onMsgCodeError(e)));
    }

    public static void onMsgCodeResult(ResultCodeRspDto rsp)throws Exception{

    }

    public static void onMsgCodeError(Throwable e)throws Exception{

    }
}
