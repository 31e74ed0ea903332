/*
 * Runs the payment-password step of changing the mobile number: when the password field is
 * non-empty, its MD5Util-encoded form goes to the host's verify callback. The host activity
 * supplies both callbacks through onAttach, and the other-verify-way link asks it to switch
 * methods, reporting the verification type given in the arguments. Arguments are read in
 * handleArgsBundle, and initData sets the link's visibility on the view that initView finds, so
 * initView must run first.
 */
package com.fenlarex.mine.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenlarex.R;
import com.fenlarex.jalvitro.common.fragment.BaseFragment;
import com.fenlarex.jalvitro.gatui.views.RoundButton;
import com.fenlarex.jalvitro.gatui.views.input.GatInputView;
import com.fenlarex.jalvitro.utils.MD5Util;

import unnamed.VerifyCallbacks;

public class ExchangeMobileByPayPwdVerifyFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Default for currentVerifyType when the argument is missing.
     */
    private static final int PAY_PWD_VERIFY_TYPE = 3;

    private static final String CURRENT_VERIFY_TYPE = "current_verify_type";

    public static final String CHANGE_PHONE_BY_MSG = "change_phone_dynamicmsg";

    private boolean hasOtherVerifyType;

    /**
     * Reported to the host when the user asks for another verification method.
     */
    private int currentVerifyType;

    private static final String HAS_OTHER_VERIFY_TYPE = "has_other_verify_type";

    private VerifyCallbacks.ShowVerifyTypeCallBack mOnShowVerifyTypeCallBack;

    private VerifyCallbacks.DoVerifyCallBack mOnDoVerifyCallBack;

    private GatInputView mInputPayPwd;

    private RoundButton mBtnGotoNext;

    private TextView mTvOtherVerifyWay;

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_exchange_mobile_by_pay_pwd;
    }

    @Override
    public void handleArgsBundle(Bundle bundle) {
        super.handleArgsBundle(bundle);
        // Calls super first, then reads the type (default 3) and whether the link shows (default
        // false).
        currentVerifyType = bundle.getInt(CURRENT_VERIFY_TYPE, PAY_PWD_VERIFY_TYPE);
        hasOtherVerifyType = bundle.getBoolean(HAS_OTHER_VERIFY_TYPE);
    }

    @Override
    public void initData() {
        mTvOtherVerifyWay.setVisibility(hasOtherVerifyType ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initView() {
        initLayout();
        initListener();
    }

    private void initLayout() {
        mInputPayPwd = mRootView.findViewById(R.id.giv_input_pay_pwd);
        mBtnGotoNext = mRootView.findViewById(R.id.rb_go_to_next);
        mTvOtherVerifyWay = mRootView.findViewById(R.id.tv_other_verify_way);
    }

    private void initListener() {
        mBtnGotoNext.setOnClickListener(this);
        mTvOtherVerifyWay.setOnClickListener(this);
    }

    /**
     * Stores both values under the keys handleArgsBundle reads back.
     */
    public static ExchangeMobileByPayPwdVerifyFragment newInstance(boolean hasOtherVerify, int currentVerifyType) {
        ExchangeMobileByPayPwdVerifyFragment fragment = new ExchangeMobileByPayPwdVerifyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(CURRENT_VERIFY_TYPE, currentVerifyType);
        bundle.putBoolean(HAS_OTHER_VERIFY_TYPE, hasOtherVerify);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // Each callback is kept only if the host implements it; onClick calls both without a null
        // check, so the host must implement both interfaces.
        super.onAttach(context);
        if (context instanceof VerifyCallbacks.ShowVerifyTypeCallBack) {
            mOnShowVerifyTypeCallBack = (VerifyCallbacks.ShowVerifyTypeCallBack) context;
        }

        if (context instanceof VerifyCallbacks.DoVerifyCallBack) {
            mOnDoVerifyCallBack = (VerifyCallbacks.DoVerifyCallBack) context;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_go_to_next:
                String payPwd = mInputPayPwd.getContentText();
                // checkPayPwd returns true for a non-empty password, the opposite sense of the
                // code check in the SMS step; the typed text is replaced by its MD5Util.enc form
                // before it reaches the callback.
                if (checkPayPwd(payPwd)) {
                    payPwd = MD5Util.enc(payPwd);
                    mOnDoVerifyCallBack.doVerify(this, payPwd);
                }
                break;
            case R.id.tv_other_verify_way:
                // Reports the type from the arguments, 3 by default.
                mOnShowVerifyTypeCallBack.onShowVerifyType(currentVerifyType);
                break;
            default:
                break;
        }
    }

    private boolean checkPayPwd(String payPwd) {
        // An empty password shows the hint on the field and blocks verification by returning
        // false.
        if (TextUtils.isEmpty(payPwd)) {
            mInputPayPwd.showError(getString(R.string.string_please_input_payment_pwd));
            return false;
        }

        return true;
    }
}
