/*
 * Screen for changing the login password in two steps. initView creates the presenter and runs
 * verification of type passwordType. The returned token is stored and the password-entry fragment
 * is shown. The ModifyPasswordCallback methods isPasswordValid, getPasswordErrorMessage and
 * onPasswordSubmit then check the password and send it with the token through the presenter.
 * Success shows a toast and closes the screen. A failed verification only shows a toast, and no
 * fragment appears.
 */
package com.fenlarex.verify.ui;

import androidx.fragment.app.Fragment;

import com.fenlarex.R;
import com.fenlarex.jalvitro.common.activity.BaseActivity;
import com.fenlarex.jalvitro.utils.ToastUtil;
import com.fenlarex.verify.presenter.ModifyLoginPwdPresenter;

import unnamed.LoadView;
import unnamed.LoginLabel;
import unnamed.PageAnnotation;
import unnamed.PasswordFormatUtils;
import unnamed.ResultObserver;
import unnamed.RxVerifyController;

@LoginLabel("修改登录密码")
@PageAnnotation
public class ModifyLoginPwdActivity extends BaseActivity implements ModifyPasswordFragment.ModifyPasswordCallback,
                                                                    LoadView {
    public ModifyLoginPwdPresenter presenter;
    /**
     * Null until verification succeeds; onPasswordSubmit sends whatever is held here, so the
     * fragment is shown only after this is set.
     */
    public String verifyToken;
    // verification type of the login password
    public int passwordType = 1;
    public String formatErrorMessage;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_modify_login_password;
    }

    @Override
    public void initView() {
        presenter = new ModifyLoginPwdPresenter(this);

        fetchVerifyToken(passwordType);
    }

    @Override
    public boolean clickBlankArea2HideSoftInput() {
        return true;
    }

    @Override
    public void onPasswordSubmit(String passwordContent) {
        presenter.changePassword(passwordContent, verifyToken);
    }

    @Override
    public void onComplete3() {
        ToastUtil.show(this, "修改登录密码成功");
        finish();
    }

    @Override
    public void onError5(Throwable throwable) {

    }

    public final void fetchVerifyToken(int passwordType) {
        new RxVerifyController(this).verify(passwordType, "")
                                     .subscribe(new ResultObserver<String>() {
                                         @Override
                                         public void onNext(String verifyToken) {
                                             // Stored before the fragment is shown, so a submit
                                             // from the fragment sees the token of this
                                             // verification.
                                             ModifyLoginPwdActivity.this.verifyToken = verifyToken;
                                             showPasswordFragment();
                                         }

                                         @Override
                                         public void onComplete() {
                                         }

                                         @Override
                                         public void onError(Throwable e) {
                                             ToastUtil.show(ModifyLoginPwdActivity.this, "验证失败");
                                         }
                                     });
    }

    private void showPasswordFragment() {
        setHeadTitle(getString(R.string.string_set_password));
        // Example tag:
        // "com.fenlarex.verify.ui.ModifyLoginPwdActivity$$authentication_modify_login_password$$1".
        String tag = getClass().getName() +
                "$$authentication_modify_login_password$$" +
                passwordType;

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);

        // The first success adds a new fragment; a later result finds it by tag and only shows it.
        if (fragment == null) {
            fragment = ModifyPasswordFragment.Companion.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.fl, fragment, tag).commit();
        } else {
            getSupportFragmentManager().beginTransaction().show(fragment).commit();
        }
    }

    @Override
    public boolean isPasswordValid(String passwordContent) {
        // The format rule is in PasswordFormatUtils; a failure only stores the string resource
        // message for getPasswordErrorMessage.
        if (!PasswordFormatUtils.isValidPassword(passwordContent)) {
            formatErrorMessage = getString(R.string.login_toast_pwd_format_error);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public String getPasswordErrorMessage() {
        return formatErrorMessage;
    }
}
