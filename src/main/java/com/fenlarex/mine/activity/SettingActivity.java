/*
 * Shows a settings page whose rows arrive as ready-made DelegateAdapter sections from
 * SettingPresenter, plus a logout button and an optional switch-account button. initView lays out
 * the RecyclerView, hooks up the logout click and asks the presenter to load the page. The
 * presenter's results come in through updateUi and handleSwitchAccount, and a confirmed logout
 * ends in doLoginOut. startActivity is redirected to startActivityForResult, so coming back from
 * any page started here reloads the settings through onActivityResult. The isExperienceAccount
 * flag, set in updateUi, picks the wording of both the logout button and its confirmation dialog.
 */
package com.fenlarex.mine.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.fenlarex.R;
import com.fenlarex.jalvitro.common.activity.BaseActivity;
import com.fenlarex.jalvitro.common.entity.UserProfile;
import com.fenlarex.jalvitro.utils.AlertDialogUtils;
import com.fenlarex.mine.presenter.SettingPresenter;

import java.util.List;

import com.alibaba.android.vlayout.DelegateAdapter;
import unnamed.LoginLabel;
import unnamed.LoginHelper;
import unnamed.MineContract;
import unnamed.NullableField;
import unnamed.PageAnnotation;
import unnamed.ResultObserver;
import unnamed.RxVerifyController;
import unnamed.UserSession;

@PageAnnotation
@LoginLabel("设置")
public class SettingActivity extends BaseActivity implements MineContract.View {

    /**
     * Presenter that loads the page and logs the user out; this class uses it without a null
     * check.
     */
    @NullableField
    SettingPresenter mPresenter;

    /**
     * Holds the section adapters, which updateUi replaces in full on each load.
     */
    private DelegateAdapter mDelegateAdapter;

    private TextView mTvExitLogin, mTvSwitchAccount;

    /**
     * Stays false until updateUi reads a non-null profile, so before the first load onClick shows
     * the regular logout prompt.
     */
    private boolean isExperienceAccount = false;

    /**
     * The two buttons are kept in fields because updateUi and handleSwitchAccount change them
     * later.
     */
    private void initLayouts() {
        RecyclerView view = findViewById(R.id.recyclerview_setting_page);
        mTvExitLogin = findViewById(R.id.tv_setting_exit);
        mTvSwitchAccount = findViewById(R.id.tvSwitchAccount);

        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this);
        view.setLayoutManager(virtualLayoutManager);
        mDelegateAdapter = new DelegateAdapter(virtualLayoutManager);
        view.setAdapter(mDelegateAdapter);
    }

    private void initListeners() {
        // Only the logout button is bound to this activity's onClick; the switch-account button
        // gets its own listener in handleSwitchAccount.
        mTvExitLogin.setOnClickListener(this);
    }

    private void requestInterfaceData() {
        // The loading view stays up until updateUi hides it.
        getLoadingHelper().showLoading();
        mPresenter.loadSettingPage();
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_setting;
    }

    @Override
    public String getHeadTitle() {
        return getString(R.string.string_setting);
    }

    @Override
    public void initView() {
        initLayouts();
        initListeners();
        requestInterfaceData();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result, whatever its codes, triggers a full reload, so changes made on a child page
        // show up on return.
        requestInterfaceData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Experience accounts see different confirmation text, chosen from the flag set by the
        // last updateUi.
        String message = isExperienceAccount ?
                getString(R.string.string_sec_verify_confirm_experience) :
                getString(R.string.string_exit_hint);

        AlertDialogUtils.newBuilder(this)
                .setContent(message)
                .setOKBtn(getString(R.string.string_confirm))
                .setOKBtnTextColor(ContextCompat.getColor(this, R.color.color_ff8453))
                .setOKCallback(() -> {
                    // The presenter is called only when the OK button is pressed.
                    mPresenter.doLoginOut();
                })
                .setCancelBtn(getString(R.string.string_cancel))
                .setCancelBtnTextColor(ContextCompat.getColor(this, R.color.color_777777))
                .show();

    }

    @Override
    public void startActivity(Intent intent) {
        // Every startActivity call made through this activity uses request code 1000, so returning
        // always reaches onActivityResult and refreshes the page.
        super.startActivityForResult(intent, 1000);
    }

    @Override
    public void doLoginOut() {
        // The page closes first, and then the login flow is told it has ended, with this activity
        // as context.
        finish();
        LoginHelper.notifyLoginEnd(this);
    }

    @Override
    public void updateUi(List<DelegateAdapter.Adapter> adapters) {
        getLoadingHelper().hideLoading();

        // Clearing before adding stops repeated loads, such as those after onActivityResult, from
        // stacking duplicate sections.
        mDelegateAdapter.clear();
        mDelegateAdapter.addAdapters(adapters);
        mDelegateAdapter.notifyDataSetChanged();

        //如果是体验账号，修改为 退出体验
        UserProfile userProfile = UserSession.getInstance().getProfile();
        // With no profile, the flag and the label keep their previous values, but the button is
        // still made visible below.
        if (userProfile != null) {
            isExperienceAccount = userProfile.isExperienceAccount();
            mTvExitLogin.setText(isExperienceAccount ? getString(R.string.string_sec_verify_exit_experience) : getString(R.string.string_setting_exit));
        }
        mTvExitLogin.setVisibility(View.VISIBLE);
    }

    @SuppressLint("CheckResult")
    @Override
    public void handleSwitchAccount(boolean isBoolean, boolean needVerify) {
        // When isBoolean is false the button is hidden and its listener removed, so an earlier
        // listener cannot fire.
        if (isBoolean) {
            mTvSwitchAccount.setVisibility(View.VISIBLE);
            mTvSwitchAccount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (needVerify) {
                        // The string from the verification flow is passed to SwitchAccountActivity
                        // in onNext. onError and onComplete do nothing, so a failed verification
                        // opens no page.
                        new RxVerifyController(SettingActivity.this)
                                .verifyWithBlock(12, "", null)
                                .subscribe(new ResultObserver<String>() {
                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }

                                    @Override
                                    public void onNext(String result) {
                                        SwitchAccountActivity.Companion.start(SettingActivity.this.getContext(), result);

                                    }
                                });

                    } else {
                        // Without verification the switch-account page starts with null instead of
                        // a verification result.
                        SwitchAccountActivity.Companion.start(getContext(), null);
                    }

                }
            });
        } else {
            mTvSwitchAccount.setVisibility(View.GONE);
            mTvSwitchAccount.setOnClickListener(null);
        }
    }

}
