/*
 * Screen in a phone number change flow that confirms identity with a biometric prompt. newInstance
 * packs a session code, whether other methods exist and the current verification type into
 * arguments. handleArgsBundle unpacks them, initView binds the views and listeners, and initData
 * asks the presenter for an auth code, which comes back through getAuthCodeSuccess or
 * getAuthCodeFailed. Tapping the fingerprint area runs authenticate, and a successful prompt hands
 * the stored code to the host activity's doVerify. The host activity also receives the request to
 * show other verification types.
 */
package com.fenlarex.mine.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.fenlarex.R;
import com.fenlarex.jalvitro.biometric.prompt.BiometricPromptManager;
import com.fenlarex.jalvitro.common.fragment.BaseFragment;
import com.fenlarex.jalvitro.utils.ToastUtil;
import com.fenlarex.mine.presenter.ExchangeMobileByBiologyAuthPresenter;

import unnamed.BiometricAuthCallback;
import unnamed.ExchangeMobileByBiologyAuthContract;
import unnamed.SettingsNavigator;
import unnamed.VerifyCallbacks;
import unnamed.PresenterInject;

/**
 * 更换手机号-生物技术身份验证
 *
 */

public class ExchangeMobileByBiologyAuthFragment extends BaseFragment implements ExchangeMobileByBiologyAuthContract.ExchangeMobileView {

    private static final String HAS_OTHER_VERIFY_TYPE = "has_other_verify_type";
    private static final String CURRENT_VERIFY_TYPE = "current_verify_type";
    /**
     * Default used when the arguments carry no verification type.
     */
    private static final int TYPE_VERIFY_BIOLOGY_AUTH = 4;
    private static final String NEW_SESSION_CODE = "new_session_code";
    private LinearLayout mLLFingerprint;
    private TextView mTvOtherVerifyWay;
    @PresenterInject
    ExchangeMobileByBiologyAuthPresenter mPresenter;
    private boolean hasOtherVerifyType;
    private int currentVerifyType;
    private String newSessionCode;
    private String authCode;
    private VerifyCallbacks.ShowVerifyTypeCallBack mOnShowVerifyTypeCallBack;
    private VerifyCallbacks.DoVerifyCallBack mOnDoVerifyCallBack;
    private BiometricPromptManager mBiometricPromptManager;

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_exchange_mobile_by_biology_auth;
    }

    @Override
    public void handleArgsBundle(Bundle args) {
        super.handleArgsBundle(args);
        // Missing keys fall back to the biometric type, no other methods and an empty session
        // code; args itself must not be null.
        currentVerifyType = args.getInt(CURRENT_VERIFY_TYPE, TYPE_VERIFY_BIOLOGY_AUTH);
        hasOtherVerifyType = args.getBoolean(HAS_OTHER_VERIFY_TYPE, false);
        newSessionCode = args.getString(NEW_SESSION_CODE, "");
    }

    @Override
    public void initData() {
        getLoadingHelper().showLoading();
        // Touches mTvOtherVerifyWay, so initView must have run before this.
        mTvOtherVerifyWay.setVisibility(hasOtherVerifyType ? View.VISIBLE : View.GONE);
        // The result arrives later via getAuthCodeSuccess or getAuthCodeFailed; until then
        // authCode stays null.
        mPresenter.requestAuthCode(newSessionCode);
    }

    @Override
    public void initView() {
        mLLFingerprint = (LinearLayout) mRootView.findViewById(R.id.ll_fingerprint);
        mTvOtherVerifyWay = (TextView) mRootView.findViewById(R.id.tv_other_verify_way);
        mBiometricPromptManager = new BiometricPromptManager(mActivity);
        initListener();
    }

    private void initListener() {
        mTvOtherVerifyWay.setOnClickListener(v -> {
            // Called without a null check, so the host activity must implement
            // ShowVerifyTypeCallBack or this click throws.
            mOnShowVerifyTypeCallBack.onShowVerifyType(currentVerifyType);
        });

        mLLFingerprint.setOnClickListener(v -> {
            authenticate();
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each callback is set only when the host context implements its interface; otherwise the
        // field stays null.
        if (context instanceof VerifyCallbacks.ShowVerifyTypeCallBack) {
            mOnShowVerifyTypeCallBack = (VerifyCallbacks.ShowVerifyTypeCallBack) context;
        }
        if (context instanceof VerifyCallbacks.DoVerifyCallBack) {
            mOnDoVerifyCallBack = (VerifyCallbacks.DoVerifyCallBack) context;
        }
    }

    @Override
    public void getAuthCodeFailed(String message) {
        ToastUtil.show(mActivity, message);
    }

    @Override
    public void getAuthCodeSuccess(String authCode) {
        this.authCode = authCode;
    }

    /**
     * 打开生物识别
     */
    private void authenticate() {
        boolean isBiometricAvailable = mBiometricPromptManager.isBiometricAvailable();
        // When no biometric can be used, the user is sent to settings through SettingsNavigator
        // instead of seeing a prompt.
        if (!isBiometricAvailable) {
            SettingsNavigator.INSTANCE.openSettings(mActivity);
            return;
        }

        mBiometricPromptManager.authenticateFragment(this, new BiometricAuthCallback() {
            @Override
            public void onAuthenticationSucceeded() {
                // Passes whatever authCode holds at this moment, which is null if the code request
                // has not yet succeeded; mOnDoVerifyCallBack must have been set in onAttach.
                mOnDoVerifyCallBack.doVerify(ExchangeMobileByBiologyAuthFragment.this, authCode);
            }

            // Dismissing or cancelling the prompt leaves the screen unchanged.
            @Override
            public void onNegativeButtonCallBack() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onAuthenticationError(int errMsgId, @NonNull CharSequence errString) {
                ToastUtil.show(mActivity, errString.toString());
            }
        }, null, null, null);
    }

    private void trackChangeMobile(String result) {
    }

    public static ExchangeMobileByBiologyAuthFragment newInstance(String newSessionCode, boolean hasOtherVerifyType, int verifyType) {
        ExchangeMobileByBiologyAuthFragment fragment = new ExchangeMobileByBiologyAuthFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(HAS_OTHER_VERIFY_TYPE, hasOtherVerifyType);
        bundle.putInt(CURRENT_VERIFY_TYPE, verifyType);
        bundle.putString(NEW_SESSION_CODE, newSessionCode);
        fragment.setArguments(bundle);
        return fragment;
    }
}
