/*
 * Entry point for the payment code that uses layout id 0. initView loads the user profile. If QR
 * code payment is already opened, it navigates to the /qrcode/payment_code route and finishes.
 * Otherwise it runs verification and passes the token to QrCodePresenter.openQrCodePay. The
 * SessionView callback onSessionLoaded opens the same route and finishes. A null profile, a
 * profile error or a failed verification all end the activity.
 */
package com.fenlarex.verify.ui;

import android.os.Bundle;

import com.fenlarex.jalvitro.common.activity.BaseActivity;
import com.fenlarex.jalvitro.common.entity.UserProfile;
import com.fenlarex.jalvitro.common.qrcode.presenter.QrCodePresenter;
import com.fenlarex.jalvitro.network.exceptions.ApiException;
import com.fenlarex.jalvitro.route.api.AiRouteHub;
import com.fenlarex.jalvitro.utils.LogUtil;
import com.fenlarex.jalvitro.utils.ToastUtil;
import com.tencent.bugly.crashreport.BuglyLog;

import unnamed.LoginLabel;
import unnamed.MainScheduler;
import unnamed.PageAnnotation;
import unnamed.ResultObserver;
import unnamed.RxVerifyController;
import unnamed.QrCodePayStatusContract;
import unnamed.UserSession;

@LoginLabel("消费码")
@PageAnnotation
public class PaymentCodeActivity extends BaseActivity implements QrCodePayStatusContract.SessionView {

    public QrCodePresenter qrCodePresenter;

    @Override
    public int getLayoutResourceId() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        qrCodePresenter = new QrCodePresenter(this);

        // observeOn(MainScheduler) delivers the profile on that scheduler before the callbacks
        // finish, navigate or start verification.
        UserSession.getInstance().fetchProfile(false)
                .observeOn(MainScheduler.getInstance())
                .subscribe(new ResultObserver<UserProfile>() {
                    @Override
                    public void onNext(UserProfile userProfile) {
                        LogUtil.e("UserProfile: " + (userProfile != null ? "userProfile acquired" : "userProfile acquired error"));

                        if(userProfile == null){
                            BuglyLog.e("PaymentCodeActivity" , "userProfile acquired error , is null");
                            PaymentCodeActivity.this.finish();
                            return;
                        }

                        // 1: QR code payment already opened
                        if (userProfile.getSettings().getHasOpenQrCodePay() == 1) {
                            // Navigation starts before finish, so the payment code screen opens as
                            // this one closes.
                            openPaymentCode();
                            PaymentCodeActivity.this.finish();
                        } else {
                            // The activity stays open here, so it remains until onSessionLoaded or
                            // the verification error callback finishes it.
                            verifyAndShowQrCode();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // For an ApiException with a cause, the cause's message is logged,
                        // otherwise the exception's own; String.valueOf turns a null message into
                        // "null".
                        BuglyLog.e("PaymentCodeActivity" , "userProfile acquired error , is error , error message is  " + String.valueOf( e instanceof ApiException && e.getCause() != null? e.getCause().getMessage() : e.getMessage()));
                        PaymentCodeActivity.this.finish();
                    }
                });
    }

    @Override
    public void onSessionLoaded() {
        openPaymentCode();
        finish();
    }

    @Override
    public void showError(String msg) {

    }

    public final void openPaymentCode(){

        AiRouteHub.getInstance()
                .getRoute("/qrcode/payment_code")
                .navigate(this);

    }

    public final void verifyAndShowQrCode() {
        // Verification type 5 is passed with an empty second argument, as in the other verify
        // calls of these screens.
        new RxVerifyController(this).verify(5, "")
                .subscribe(new ResultObserver<String>() {
                    @Override
                    public void onNext(String token) {
                        // The token goes to openQrCodePay and the activity is not finished here.
                        qrCodePresenter.openQrCodePay(token);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(PaymentCodeActivity.this, "验证失败");
                        PaymentCodeActivity.this.finish();
                    }
                });
    }
}
