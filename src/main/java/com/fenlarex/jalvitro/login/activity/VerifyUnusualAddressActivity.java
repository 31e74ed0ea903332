/*
 * Login screen that starts a verification for sessionId through RxVerifyController as soon as
 * initView runs. Each emitted code is pushed through ConfigMessenger as
 * "account.login.verify_unusual_address_succeed" with the data key "session_code", the parameter
 * name that the login action mapping declares for that step. A failure shows a toast. sessionId
 * must already be set before initView runs.
 */
package com.fenlarex.jalvitro.login.activity;

import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger;
import com.fenlarex.jalvitro.utils.ToastUtil;

import java.util.HashMap;

import unnamed.VerifyUnusualAddressContract;
import unnamed.LoginLabel;
import unnamed.PageAnnotation;
import unnamed.ResultObserver;
import unnamed.RxVerifyController;
import unnamed.ScreenStyle;

@LoginLabel("非常用地登录")
@PageAnnotation()
public class VerifyUnusualAddressActivity extends BaseLoginActivity implements VerifyUnusualAddressContract.UnusualAddressView {


    /**
     * Filled from the "session_id" intent extra. It is null when that extra is absent and is then
     * passed to verify as is.
     */
    public String sessionId;


    public static void notifySucceed(VerifyUnusualAddressActivity activity, String code) {
        activity.sendVerifySucceed(code);
    }

    public final void sendVerifySucceed(String code) {
        // Sized for the single entry it holds.
        HashMap<String, String> data = new HashMap<String,String>(1);
        data.put("session_code", code);
        ConfigMessenger.INSTANCE.push(this, "account.login.verify_unusual_address_succeed", data, 0, null);
    }

    @Override
    public int getLayoutResourceId() {
        return 0;
    }

    @Override
    public void initView() {
        ScreenStyle.apply(this);


        new RxVerifyController(this)
                .verify(3, sessionId)
                .subscribe(new ResultObserver<String>() {
                    @Override
                    public void onNext(String code) {
                        notifySucceed(VerifyUnusualAddressActivity.this, code);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(VerifyUnusualAddressActivity.this, "验证失败");
                    }
                });

    }
}
