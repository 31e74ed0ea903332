/*
 * Shows a password management page with one entry for the login password and one for the pay
 * password. Each entry click goes to a security page by route key and passes the user's mobile
 * number from the session. The presenter reloads the settings on every onResume. resetSetting then
 * labels the pay entry as set or update, and shows the go-to-set hint only when no pay password
 * exists.
 */
package com.fenlarex.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenlarex.R;
import com.fenlarex.jalvitro.common.activity.BaseActivity;
import com.fenlarex.jalvitro.gatui.views.item.GatItemView;
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger;
import com.fenlarex.mine.entities.SettingEntity;
import com.fenlarex.mine.presenter.PasswordSettingPresenter;

import java.util.HashMap;

import unnamed.LoginLabel;
import unnamed.PageAnnotation;
import unnamed.UserSession;
import unnamed.PasswordSettingContract;
import unnamed.ViewClickObservable;
import unnamed.NullableField;

@LoginLabel("密码管理")
@PageAnnotation
public class PasswordSettingActivity extends BaseActivity implements PasswordSettingContract.IView {

    /**
     * 是否设置了支付密码
     */
    public static final String PAY_SETTING = "pay_setting";
    /**
     * 来源：密码设置页
     */
    public static final int FROM_PWD_SETTING = 1;
    /**
     * 设置登录密码记录用户点击
     */
    private static final String SET_LOGIN_PWD = "mine_set_passset_changeloginpass";
    /**
     * 设置支付密码记录用户点击
     */
    private static final String SET_PAY_PWD = "mine_set_passset_changepaypass";
    /**
     * Seeded from the launch intent in handleIntent and replaced on every resetSetting, even by
     * null.
     */
    private SettingEntity paySetting;
    private GatItemView mRlSettingLoginPassword;
    private GatItemView mRlSettingPayPassword;
    private TextView mTvGoToSet;
    @NullableField
    PasswordSettingPresenter mPresenter;

    private void clickSettingLoginPassword() {

        // checkType 1 selects the login password route.
        gotoCheckIdentityOrBindMobile(1, FROM_PWD_SETTING);
    }

    private void clickSettingPayPassword() {

        // checkType 2 selects the pay password route.
        gotoCheckIdentityOrBindMobile(2, FROM_PWD_SETTING);
    }

    /**
     * The intent carries no PAY_SETTING extra, so handleIntent leaves paySetting null unless the
     * caller adds one.
     */
    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, PasswordSettingActivity.class);

    }

    private void gotoCheckIdentityOrBindMobile(int checkType, int fromWorker) {
        String mobile = UserSession.getInstance().getProfile().getMobile();
        // The mobile number is the only route parameter, which matches the capacity of 1.
        HashMap<String, String> map = new HashMap<>(1);
        map.put("mobile", mobile);
        // Any checkType other than 1 or 2 pushes nothing.
        if (checkType == 2) {
            ConfigMessenger.INSTANCE.push(this, "account.security.modify_pay_password", map);
        } else if (checkType == 1) {
            ConfigMessenger.INSTANCE.push(this, "account.security.modify_login_password", map);
        }
    }

    private void trackModifyPwd(String name) {

    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_password_setting;
    }

    //    处理信息传递
    @Override
    public void handleIntent(Intent intent) {
        // Yields null when the extra is absent; resetSetting later overwrites this value.
        paySetting = intent.getParcelableExtra(PAY_SETTING);
    }

    @Override
    public void initView() {
        setHeadTitle(getResources().getString(R.string.string_pwd_setting));
        mRlSettingLoginPassword = findViewById(R.id.rl_setting_login_password);
        mRlSettingPayPassword = findViewById(R.id.rl_setting_pay_password);
        mTvGoToSet = findViewById(R.id.tv_go_to_set);
        // Each click runs the tracking hook first and then routing.
        ViewClickObservable.clicks(mRlSettingLoginPassword).subscribe(o -> {
            trackModifyPwd(SET_LOGIN_PWD);
            clickSettingLoginPassword();
        });
        ViewClickObservable.clicks(mRlSettingPayPassword).subscribe(o -> {
            trackModifyPwd(SET_PAY_PWD);
            clickSettingPayPassword();
        });
        // Loading is shown here while the settings request made in onResume is pending.
        getLoadingHelper().showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume lets the labels show a password changed on the routed page.
        mPresenter.loadSetting();

    }

    @Override
    public void resetSetting(SettingEntity settingEntity) {
        paySetting = settingEntity;
        // A null entity leaves the labels and hint as they were.
        if (settingEntity != null) {
            boolean isSetPayPassword = settingEntity.isSetPayPassword();
            // When a pay password is set, the entry shows the update label and the go-to-set hint
            // is hidden; otherwise the setting label and the hint show.
            mRlSettingPayPassword.setLabel(getString(isSetPayPassword ? R.string.string_pay_password_update : R.string.string_pay_password_setting));
            mTvGoToSet.setVisibility(isSetPayPassword ? View.GONE : View.VISIBLE);
        }

    }

    @Override
    public void showEmptyLayout() {
        // The empty text is set before the empty state is shown.
        getPageHelper().setEmptyText(getString(R.string.string_error_emptylayout));
        getPageHelper().showEmpty();
    }
}
