/*
 * Pay-password counterpart of the change-password screen. initView creates the presenter, runs
 * verification with passwordType, stores the token and shows the password fragment. Submitting
 * sends the password and token through the presenter. Success shows a toast, sets RESULT_OK for
 * the caller and finishes.
 */
package com.fenlarex.verify.ui;

import androidx.fragment.app.Fragment;

import com.fenlarex.R;
import com.fenlarex.jalvitro.common.activity.BaseActivity;
import com.fenlarex.jalvitro.utils.ToastUtil;
import com.fenlarex.verify.presenter.ModifyPayPwdPresenter;

import unnamed.LoadView;
import unnamed.LoginLabel;
import unnamed.PageAnnotation;
import unnamed.PasswordFormatUtils;
import unnamed.ResultObserver;
import unnamed.RxVerifyController;

@LoginLabel("修改支付密码")
@PageAnnotation
public class ModifyPayPwdActivity extends BaseActivity implements LoadView, ModifyPasswordFragment.ModifyPasswordCallback {

    // verification type of the pay password
    public int passwordType = 2;
    public ModifyPayPwdPresenter presenter;

    public String verifyToken;
    public String formatErrorMessage;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_modify_pay_password;
    }

    @Override
    public void initView() {
        presenter = new ModifyPayPwdPresenter(this);

        // On verification failure a toast appears and the screen stays open with no fragment.
        new RxVerifyController(this).verify(passwordType, "").subscribe(new ResultObserver<String>() {
            @Override
            public void onNext(String verifyToken) {
                // Kept before showPasswordFragment, so onPasswordSubmit has the token from this
                // verification.
                ModifyPayPwdActivity.this.verifyToken = verifyToken;
                showPasswordFragment();
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show(ModifyPayPwdActivity.this, "验证失败");
            }
        });
    }

    @Override
    public boolean clickBlankArea2HideSoftInput() {
        return true;
    }

    @Override
    public void onComplete3() {
        ToastUtil.show(this, "修改支付密码成功");
        // RESULT_OK lets a screen that started this one for a result learn that the pay password
        // changed.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onError5(Throwable throwable) {
    }

    private void showPasswordFragment() {
        setHeadTitle(getString(R.string.string_set_password));
        // Example tag:
        // "com.fenlarex.verify.ui.ModifyPayPwdActivity$$authentication_modify_pay_password$$2".
        String tag = getClass().getName() +
                "$$authentication_modify_pay_password$$" +
                passwordType;

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);

        if (fragment == null) {
            fragment = ModifyPasswordFragment.Companion.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.fl, fragment, tag).commit();
        } else {
            getSupportFragmentManager().beginTransaction().show(fragment).commit();
        }
    }

    @Override
    public void onPasswordSubmit(String passwordContent) {
        presenter.changePayPassword(passwordContent, verifyToken);
    }

    @Override
    public boolean isPasswordValid(String passwordContent) {
        // Any input PasswordFormatUtils rejects stores the format error text that
        // getPasswordErrorMessage then returns.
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
