/*
 * The first step of changing the bound mobile number. initView starts a verification flow through
 * RxVerifyController. Each string the flow emits is passed as a sign to InputNewMobileActivity,
 * and this page then closes.
 */
package com.fenlarex.mine.activity;

import android.content.Intent;

import com.fenlarex.R;
import com.fenlarex.jalvitro.common.activity.BaseActivity;

import unnamed.LoginLabel;
import unnamed.PageAnnotation;
import unnamed.ResultObserver;
import unnamed.RxVerifyController;

@LoginLabel("换绑手机号码")
@PageAnnotation
public class VerifyMobileActivity extends BaseActivity {


    /**
     * Hands the sign to InputNewMobileActivity, then finishes so that pressing back does not
     * return to this step.
     */
    private void doVerifySuccess(String sign) {
        Intent intent = InputNewMobileActivity.getLaunchIntent(this, sign);
        startActivity(intent);

        finish();
    }

    @Override
    public String getHeadTitle() {
        return getString(R.string.string_verify_mobile);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_verify_mobile;
    }

    @Override
    public void initView() {
        //展示验证界面
        RxVerifyController verifyController = new RxVerifyController(this);
        // The callback passed here finishes the page when the controller calls it, and it returns
        // null because its function type requires a return value.
        verifyController.showVerify(9, "", getString(R.string.string_verify_mobile), () -> {
            finish();
            return null;
        }).subscribe(new ResultObserver<String>() {
            @Override
            public void onError(Throwable error) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(String str) {
                // Each string emitted is treated as the sign and starts the step for entering the
                // new number.
                doVerifySuccess(str);
            }

        });
    }

    @Override
    public boolean isSetScaleDisplay() {
        return false;
    }
}
