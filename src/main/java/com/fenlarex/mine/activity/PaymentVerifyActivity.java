/*
 * Lets the user choose between SMS and pay-password verification for payments, with two checkboxes
 * that follow the settings the presenter loads. Touches on either box are throttled, then routed
 * by whether a mobile is bound and a pay password exists. The route ends in a bind-mobile dialog,
 * a set-password dialog, or a security verification whose response goes to
 * presenter.switchPayType. The presenter answers through the view callbacks, which update the
 * session profile and the boxes. mUserProfile is re-read on every onResume, and bus events reach
 * the page from initView until onDestroy.
 */
package com.fenlarex.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.fenlarex.R;
import com.fenlarex.jalvitro.common.activity.BaseActivity;
import com.fenlarex.jalvitro.common.entity.UserProfile;
import com.fenlarex.jalvitro.common.entity.UserProfileSettings;
import com.fenlarex.jalvitro.gatui.views.compound.GatCheckBox;
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger;
import com.fenlarex.jalvitro.utils.AlertDialogUtils;
import com.fenlarex.jalvitro.utils.BusManager;
import com.fenlarex.jalvitro.utils.ToastUtil;
import com.fenlarex.mine.entities.SettingEntity;
import com.fenlarex.mine.presenter.PaySettingPresenter;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import unnamed.FingerprintPayPrefs;
import unnamed.LoginLabel;
import unnamed.NullableField;
import unnamed.PageAnnotation;
import unnamed.PaySettingContract;
import unnamed.RefreshUserInfoEvent;
import unnamed.ResultObserver;
import unnamed.RxVerifyController;
import unnamed.RxView;
import unnamed.SwitchPayTypeEvent;
import unnamed.UserSession;

@LoginLabel("付款验证设置")
@PageAnnotation
public class PaymentVerifyActivity extends BaseActivity implements PaySettingContract.PaySettingView {
    /**
     * Pay-type codes passed to the presenter and compared in updateUi: 2 checks the SMS box, and
     * any other value checks the password box.
     */
    private static final int PAY_TYPE_MSG = 2;
    private static final int PAY_TYPE_PAY_PWD = 3;
    /**
     * Dialog action codes handed from showAlertDialog to doAction; doAction has a case only for 1,
     * 2 and 4, so confirming the code-3 fingerprint dialog does nothing there.
     */
    private static final int FROM_BIND_MOBILE = 1;
    private static final int FROM_CLOSE_FINGERPRINT_VERIFY = 4;
    private static final int FROM_SYSTEM_FINGERPRINT_CLEAR = 3;
    private static final int FROM_SET_PAY_PWD = 2;

    /**
     * Request codes matched in onActivityResult; the set-pay-password route is started with 10001.
     */
    private static final int REQUEST_CODE_SET_TOUCH_PAY = 10002;
    private static final int REQUEST_CODE_SET_PAY_PWD = 10001;

    /**
     * Profile taken from the session on each onResume; while it is null, both touch handlers
     * return at once.
     */
    private UserProfile mUserProfile;
    private GatCheckBox mMsgPayVerify;
    private GatCheckBox mPayPwdVerify;


    /**
     * Receives the load, switch and disable calls; it is not assigned here, so it has to be set
     * before initView reaches refreshUserSettingData.
     */
    @NullableField
    PaySettingPresenter mPresenter;



    private static final String CLICK_MSG_VERIFY = "mine_set_verify_message";
    private static final String CLICK_PWD_VERIFY = "mine_set_verify_paycode";


    @Override
    public String getHeadTitle() {
        return getResources().getString(R.string.string_pay_setting_title);
    }



    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_pay_setting;
    }

    /**
     * Every exit reports RESULT_OK to the caller, including the one after a failed verification in
     * toSecVerify.
     */
    @Override
    public void finish() {
        setResult(Activity.RESULT_OK);
        super.finish();
    }

    /**
     * Registers for bus events, then finds the views before the listeners and the load callbacks
     * use them, and last asks the presenter for settings.
     */
    @Override
    public void initView() {
        BusManager.register(this);
        initLayouts();
        initListeners();
        refreshUserSettingData();
    }

    /**
     * Coming back from the touch-pay screen reloads settings. Coming back from the pay-password
     * route with RESULT_OK switches to password verification without another security check. Other
     * results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SET_TOUCH_PAY) {
            refreshUserSettingData();
        } else if (requestCode == REQUEST_CODE_SET_PAY_PWD) {
            if (resultCode == Activity.RESULT_OK) {
                mPresenter.switchSetting(PAY_TYPE_PAY_PWD);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusManager.unregister(this);
    }

    /**
     * Any profile-refresh event asks the presenter to switch to SMS verification.
     */
    @Subscribe
    public void onRefreshUserInfoEvent(RefreshUserInfoEvent event) {
        mPresenter.switchSetting(PAY_TYPE_MSG);
    }

    /**
     * Re-reading here means a mobile bound on another page is seen by the next touch.
     */
    @Override
    public void onResume() {
        super.onResume();
        mUserProfile = UserSession.getInstance().getProfile();
    }

    /**
     * Checks the password box at once, then reloads so the server state overwrites it.
     */
    @Subscribe
    public void onSwitchPayTypeEvent(SwitchPayTypeEvent event) {
        mMsgPayVerify.setChecked(false);
        mPayPwdVerify.setChecked(true);
        refreshUserSettingData();
    }

    private void initLayouts() {
        mMsgPayVerify = findViewById(R.id.cb_sms_verify);
        mPayPwdVerify = findViewById(R.id.cb_pay_pwd_verify);
    }

    /**
     * throttleFirst lets through only the first touch in each 500 ms window, so the several touch
     * events of one tap start a single flow.
     */
    private void initListeners() {
        RxView.touches(mMsgPayVerify).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(event -> touchMsgVerify(mMsgPayVerify.isChecked()));
        RxView.touches(mPayPwdVerify).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(event -> touchPayPwdVerify(mPayPwdVerify.isChecked()));
    }

    /**
     * With a bound mobile and the box checked, a user with a pay password goes to verification for
     * type 3, and one without gets the set-password dialog. With the box unchecked, verification
     * for type 2 follows. An empty mobile leads to the bind-mobile dialog whatever the box state.
     */
    private void touchMsgVerify(boolean switchOn) {
        if (mUserProfile == null) return;
        String mobile = mUserProfile.getMobile();
        if (switchOn) {
            if (!TextUtils.isEmpty(mobile)) {
                mUserProfile.getSettings();
                if (mUserProfile.getSettings().hasPayPassword()) {
                    //已设置支付密码
                    gotoMsgVerify(mobile, PAY_TYPE_PAY_PWD);
                } else {
                    //未设置支付密码,跳转到设置支付密码
                    gotoSetPayPwd();
                }
            } else {
                //未绑定手机号
                gotoBindMobile();
            }
        } else {
            if (!TextUtils.isEmpty(mobile)) {
                //已绑定手机号
                gotoMsgVerify(mobile, PAY_TYPE_MSG);
            } else {
                //未绑定手机号
                gotoBindMobile();
            }
        }
    }

    /**
     * Same routes as touchMsgVerify with the checked cases swapped: checked gives type 2
     * verification, unchecked needs a pay password for type 3, and an empty mobile shows the
     * bind-mobile dialog.
     */
    private void touchPayPwdVerify(boolean switchOn) {
        if (mUserProfile == null) return;
        if (switchOn) {
            if (TextUtils.isEmpty(mUserProfile.getMobile())) {
                //未绑定手机号
                gotoBindMobile();
            } else {
                //已绑定手机号
                gotoMsgVerify(mUserProfile.getMobile(), PAY_TYPE_MSG);
            }
        } else {
            if (!TextUtils.isEmpty(mUserProfile.getMobile())) {
                //已绑定手机号
                if (mUserProfile.getSettings().hasPayPassword()) {
                    //已设置支付密码
                    gotoMsgVerify(mUserProfile.getMobile(), PAY_TYPE_PAY_PWD);
                } else {
                    //未设置支付密码
                    gotoSetPayPwd();
                }
            } else {
                //未绑定手机号
                gotoBindMobile();
            }
        }
    }

    /**
     * Confirming calls doAction(FROM_SET_PAY_PWD), which opens the pay-password route only when a
     * mobile is bound.
     */
    private void gotoSetPayPwd() {
        showAlertDialog(obtainString(R.string.string_set_pay_pwd_dialog_content),
                obtainString(R.string.string_btn_set_pay_password),
                obtainString(R.string.string_cancel),
                FROM_SET_PAY_PWD);
    }

    private String obtainString(int resourceId) {
        return getString(resourceId);
    }

    /**
     * Only the type is carried into the security verification.
     */
    private void gotoMsgVerify(String mobile, int type) {
        toSecVerify(type);
    }

    private void gotoBindMobile() {
        showAlertDialog(obtainString(R.string.string_bind_mobile_dialog_content),
                obtainString(R.string.string_btn_bind),
                obtainString(R.string.string_cancel),
                FROM_BIND_MOBILE);
    }

    /**
     * Keeps the two boxes exclusive, so exactly one is checked after each call.
     */
    private void updateUi(int payType) {
        if (payType == PAY_TYPE_MSG) {
            mMsgPayVerify.setChecked(true);
            mPayPwdVerify.setChecked(false);
        } else {
            mMsgPayVerify.setChecked(false);
            mPayPwdVerify.setChecked(true);
        }
    }

    private void showFingerprintChangeDialog() {
        showAlertDialog(obtainString(R.string.dialog_your_are_fingerprint_change),
                obtainString(R.string.dialog_i_know),
                obtainString(R.string.string_cancel),
                FROM_SYSTEM_FINGERPRINT_CLEAR);
    }

    /**
     * Builds a cancelable two-button dialog; only the OK button runs doAction with the given code.
     */
    private void showAlertDialog(String dialogContent, String okBtnText, String cancelBtnText, int type) {
        AlertDialogUtils.newBuilder(this)
                .setContent(dialogContent)
                .setCancelable(true)
                .setOKBtn(okBtnText)
                .setOKCallback(() -> doAction(type))
                .setCancelBtn(cancelBtnText)
                .setCancelBtnTextColor(getResources().getColor(R.color.color_777777))
                .setOKBtnTextColor(getResources().getColor(R.color.color_fc6621))
                .show();
    }

    private void doAction(int type) {
        switch (type) {
            case FROM_BIND_MOBILE:
                startActivity(InputNewMobileActivity.getLaunchIntent(this));
                break;
            case FROM_SET_PAY_PWD:
                // Without a bound mobile the route is skipped and the confirm does nothing.
                if (mUserProfile != null && !TextUtils.isEmpty(mUserProfile.getMobile()))
                    skipToForgetPayPwdActivity(mUserProfile.getMobile());
                break;
            // Starts disabling touch pay and shows loading; the showDisableTouchPay callbacks
            // decide whether it is hidden.
            case FROM_CLOSE_FINGERPRINT_VERIFY:
                mPresenter.disableTouchPay(false);
                getLoadingHelper().showLoading();
                break;
        }
    }

    /**
     * Pushes the router path with the mobile as its only parameter; the result returns to
     * onActivityResult under REQUEST_CODE_SET_PAY_PWD.
     */
    private void skipToForgetPayPwdActivity(String mobile) {
        HashMap<String, String> map = new HashMap<>(1);
        map.put("mobile", mobile);
        ConfigMessenger.INSTANCE.push(this, "account.security.modify_pay_password", map, REQUEST_CODE_SET_PAY_PWD);
    }

    /**
     * On success, the response string goes with the type to switchPayType, whose outcome arrives
     * in showSwitchSuccess or showSwitchError. On failure, a toast is shown and the page closes.
     */
    private void toSecVerify(int type) {
        new RxVerifyController(this).verify(7, "")
                .subscribe(new ResultObserver<String>() {
                    @Override
                    public void onNext(String response) {
                        //验证成功，切换验证方式
                        mPresenter.switchPayType(type, response);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtil.show(PaymentVerifyActivity.this, "验证失败");
                        PaymentVerifyActivity.this.finish();
                    }
                });
    }

    /**
     * Box states come straight from the entity. When it reports no pay verification, the mobile in
     * mUserProfile is blanked, so later touches lead to the bind-mobile dialog until onResume
     * re-reads the profile.
     */
    @Override
    public void getUserSettingDataSuccess(SettingEntity entity) {
        if (entity.hasNoPayVerification()) {
            mUserProfile.setMobile("");
        }
        boolean msgVerify = entity.paySmsVerification();
        boolean passwordVerify = entity.payPasswordVerification();
        mMsgPayVerify.setChecked(msgVerify);
        mPayPwdVerify.setChecked(passwordVerify);
    }

    /**
     * On load failure the boxes fall back to the settings stored in the given profile.
     */
    @Override
    public void getUserSettingDataError(UserProfile profile) {
        UserProfileSettings settings = profile.getSettings();
        boolean msgVerify = settings.paySmsVerification();
        boolean passwordVerify = settings.payPasswordVerification();
        mMsgPayVerify.setChecked(msgVerify);
        mPayPwdVerify.setChecked(passwordVerify);
    }

    @Override
    public void showSwitchError(String message) {
        ToastUtil.show(PaymentVerifyActivity.this, message);
    }

    /**
     * Writes the new type into the session profile before updating the boxes, so the session
     * matches the switch.
     */
    @Override
    public void showSwitchSuccess(int payType) {
        UserSession.getInstance().getProfile().getSettings().setPayVerification(payType);
        updateUi(payType);
    }

    /**
     * True shows the fingerprint-change dialog and leaves loading visible. False hides loading and
     * shows a toast. Both paths then call suppressFingerprintPay.
     */
    @Override
    public void showDisableTouchPaySuccess(boolean success) {
        if (success) {
            showFingerprintChangeDialog();
        } else {
            getLoadingHelper().hideLoading();
            ToastUtil.show(getContext(), R.string.toast_disable_touchpay_success);
        }
        FingerprintPayPrefs.INSTANCE.suppressFingerprintPay(this);
    }

    /**
     * Only false hides loading and shows the failure toast; true leaves the page unchanged.
     */
    @Override
    public void showDisableTouchPayError(boolean error) {
        if (!error) {
            getLoadingHelper().hideLoading();
            ToastUtil.show(getContext(), R.string.toast_disable_touchpay_faild);
        }
    }

    /**
     * Results arrive in getUserSettingDataSuccess or getUserSettingDataError.
     */
    private void refreshUserSettingData() {
        mPresenter.loadSettings();
    }
}
