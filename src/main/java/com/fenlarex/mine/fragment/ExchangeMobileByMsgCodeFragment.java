/*
 * Runs the code step of changing the account's mobile number: it shows the bound number from its
 * arguments, asks the presenter to send a code under a 60-second countdown, and hands the typed
 * code to the host's verify callback. Arguments from newInstance are read in handleArgsBundle, and
 * initData uses the views that initView finds, so initView must run before initData. Every
 * countdown uses one fixed key, and the last chosen delivery type is kept in user preferences, so
 * a revisited screen can restore the button label and notice. If no number was passed, a dialog
 * sends the user to bind one instead.
 */
package com.fenlarex.mine.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenlarex.R;
import com.fenlarex.jalvitro.common.fragment.BaseFragment;
import com.fenlarex.jalvitro.countdown.CountDownUtils;
import com.fenlarex.jalvitro.gatui.views.RoundButton;
import com.fenlarex.jalvitro.gatui.views.input.GatInputView;
import com.fenlarex.jalvitro.utils.AlertDialogUtils;
import com.fenlarex.jalvitro.utils.SpUtilsForUser;
import com.fenlarex.mine.activity.InputNewMobileActivity;
import com.fenlarex.mine.presenter.ExchangeMobileByMsgCodeFragmentPresenter;

import unnamed.Listener;
import unnamed.ExchangeMobileByMsgCodeContract;
import unnamed.Inject;
import unnamed.VerifyCallbacks;

public class ExchangeMobileByMsgCodeFragment extends BaseFragment implements
        ExchangeMobileByMsgCodeContract.VerifyCodeView, View.OnClickListener {

    private GatInputView mInputMobile;

    private GatInputView mInputVerifyCode;

    private RoundButton mBtnSendVerifyCode;

    private TextView mTvMsgOrVoiceNotice;

    private RoundButton mBtnGoToNext;

    private TextView mTvOtherVerifyWay;

    /**
     * Controls whether initData shows the other-verify-way link; false when the argument is
     * absent.
     */
    private boolean hasOtherVerifyType;

    /**
     * Mobile number from the arguments; an empty value makes initData show the bind-number dialog
     * instead of filling the input.
     */
    private String userPhoneCode;

    /**
     * Preference key for the last delivery type requested (1 from the send button, 2 from the
     * notice click), read back when a running countdown is resumed.
     */
    private static final String MSG_OR_VOICE = "msg_or_voice";

    private static final String VOICE_CHANGE_PHONE = "voice_change_phone";

    private static final String HAS_OTHER_VERIFY_TYPE = "has_other_verify_type";

    public static final String CHANGE_PHONE_OTHER_METHOD = "change_phone_othermethod";

    /**
     * Only the value 1 makes onComplete offer the voice-captcha prompt; any other value hides the
     * notice. Defaults to 1 when the argument is absent.
     */
    private int smsSupportType;

    private static final String SMS_SUPPORT_TYPE = "sms_support_type";

    /**
     * Set in onAttach only when the host context implements the interface; otherwise it stays
     * null, which onClick checks before each use.
     */
    private VerifyCallbacks.ShowVerifyTypeCallBack mOnShowVerifyTypeCallBack;

    private VerifyCallbacks.DoVerifyCallBack mOnDoVerifyCallBack;

    private static final int SUPPORT_SMS_AND_VOICE = 1;

    private static final int NOT_USE_VOICE_CAPTCHA = 1;

    private static final int USE_VOICE_CAPTCHA = 2;

    private static final int TYPE_VERIFY_BY_MSG = 2;

    private static final String SESSION_CODE = "session_code";

    /**
     * Session code from the arguments, passed with every send request; empty when absent.
     */
    private String mSessionCode;

    /**
     * Used by updateTvUI to turn a countdown value into the seconds shown on the button.
     */
    private static final int COUNT_DOWN = 60;

    /**
     * Injected presenter; its sendMsgCode is called from the countdown listener's onStart.
     */
    @Inject
    ExchangeMobileByMsgCodeFragmentPresenter mPresenter;

    private static final String MOBILE = "mobile";

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_exchange_mobile_by_msg_code;
    }

    @Override
    public void handleArgsBundle(Bundle bundle) {
        // Each read has a default, so a missing key leaves the strings empty, the flag false and
        // the support type 1.
        mSessionCode = bundle.getString(SESSION_CODE, "");
        hasOtherVerifyType = bundle.getBoolean(HAS_OTHER_VERIFY_TYPE, false);
        userPhoneCode = bundle.getString(MOBILE, "");
        smsSupportType = bundle.getInt(SMS_SUPPORT_TYPE, SUPPORT_SMS_AND_VOICE);
    }

    @Override
    public void initData() {
        // Empty number: show the dialog rather than filling the mobile input.
        if (TextUtils.isEmpty(userPhoneCode)) {
            showMobileEmptyDialog();
        } else {
            mInputMobile.setContentText(userPhoneCode);
        }
        mTvOtherVerifyWay.setVisibility(hasOtherVerifyType ? View.VISIBLE : View.GONE);
        // Resume a countdown that is still running from an earlier visit
        if (CountDownUtils.isRunning("send_verify_mobile_count_down")) {
            // Restores the notice for the stored type, sets the button label, then calls
            // countDownVerifyCode again under the same key with the stored type, passing a
            // listener bound to this fragment's views.
            setNoticeUI(SpUtilsForUser.getInt(mActivity, MSG_OR_VOICE, SUPPORT_SMS_AND_VOICE));
            updateTvUI(CountDownUtils.getRemaining("send_verify_mobile_count_down"));
            countDownVerifyCode(mSessionCode, SpUtilsForUser.getInt(mActivity, MSG_OR_VOICE, SUPPORT_SMS_AND_VOICE));
        }
    }

    @Override
    public void initView() {
        initLayout();
        initListener();
    }

    private void initLayout() {
        mInputMobile = mRootView.findViewById(R.id.giv_input_mobile);
        mInputVerifyCode = mRootView.findViewById(R.id.giv_input_code);
        mBtnSendVerifyCode = mRootView.findViewById(R.id.rb_send_verify_code);
        mBtnGoToNext = mRootView.findViewById(R.id.rb_go_to_next);
        mTvOtherVerifyWay = mRootView.findViewById(R.id.tv_other_verify_way);
        mTvMsgOrVoiceNotice = mRootView.findViewById(R.id.tv_msg_or_voice_notice);
    }

    private void initListener() {
        mBtnSendVerifyCode.setOnClickListener(this);
        mBtnGoToNext.setOnClickListener(this);
        mTvOtherVerifyWay.setOnClickListener(this);
    }

    /**
     * Packs the four values under the same keys handleArgsBundle reads, so the two must stay in
     * step.
     */
    public static ExchangeMobileByMsgCodeFragment newInstance(String sessionCode, boolean hasOtherVerifyType, String mobile, int smsSupportType) {
        ExchangeMobileByMsgCodeFragment fragment = new ExchangeMobileByMsgCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SESSION_CODE, sessionCode);
        bundle.putBoolean(HAS_OTHER_VERIFY_TYPE, hasOtherVerifyType);
        bundle.putString(MOBILE, mobile);
        bundle.putInt(SMS_SUPPORT_TYPE, smsSupportType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets label and enabled state together: disabled with a seconds label while counting, enabled
     * with the re-obtain text in onComplete.
     */
    public void setObtainButtonStatus(boolean enabled, String text) {
        mBtnSendVerifyCode.setText(text);
        mBtnSendVerifyCode.setEnabled(enabled);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each callback is kept only if the host context implements that interface.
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
            case R.id.rb_send_verify_code:
                // Type 1 is not 2, so onlySupportSms is false and the message notice shows; 1 is
                // stored for resume, and the countdown's onStart sends the request with type 1.
                setNoticeUI(SUPPORT_SMS_AND_VOICE);
                SpUtilsForUser.putInt(mActivity, MSG_OR_VOICE, SUPPORT_SMS_AND_VOICE);
                countDownVerifyCode(mSessionCode, SUPPORT_SMS_AND_VOICE);
                getTrackHelper().onButtonClick("获取验证码");
                break;
            case R.id.tv_other_verify_way:
                if (null != mOnShowVerifyTypeCallBack) {
                    // Asks the host to switch verification method, passing 2 as the current type.
                    mOnShowVerifyTypeCallBack.onShowVerifyType(TYPE_VERIFY_BY_MSG);
                }
                getTrackHelper().onButtonClick("其他验证方式");
                break;
            case R.id.rb_go_to_next:
                String verifyCode = mInputVerifyCode.getContentText();
                // checkInputVerifyCode returns true for an empty code, so doVerify runs only for a
                // non-empty code and only if the host supplied the callback; the click is tracked
                // either way.
                if (null != mOnDoVerifyCallBack && !checkInputVerifyCode(verifyCode)) {
                    mOnDoVerifyCallBack.doVerify(this, verifyCode);
                }
                getTrackHelper().onButtonClick("下一步");
                break;
            default:
                break;
        }
    }

    private void updateTvUI(Long aLong) {
        // The label is COUNT_DOWN minus the given value, for example 15 gives "45 S", and the
        // button stays disabled.
        setObtainButtonStatus(false, String.format("%s S", COUNT_DOWN - aLong));
    }

    private void setNoticeUIOfEnd() {
        // Builds the end-of-countdown notice with the voice-captcha phrase colored, and makes the
        // notice clickable.
        String voiceCaptcha = getString(R.string.string_voice_captcha);
        String noticeSource = getString(R.string.string_unreceive_msg_try_voice_captcha);
        // The span runs from the phrase's index to index plus its length, for example a
        // 4-character phrase at index 6 colors 6 to 10; this needs the phrase to appear inside the
        // notice string.
        int startIndex = noticeSource.indexOf(voiceCaptcha);
        int endIndex = startIndex + voiceCaptcha.length();
        SpannableStringBuilder builder = new SpannableStringBuilder(noticeSource);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.color_f97435)), startIndex,
                endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvMsgOrVoiceNotice.setText(builder);
        mTvMsgOrVoiceNotice.setOnClickListener(v -> {
            // Starts a new countdown with type 2, switches to the type-2 notice and stores 2, so a
            // resumed screen shows the same text.
            countDownVerifyCode(mSessionCode, TYPE_VERIFY_BY_MSG);
            setNoticeUI(TYPE_VERIFY_BY_MSG);
            SpUtilsForUser.putInt(mActivity, MSG_OR_VOICE, TYPE_VERIFY_BY_MSG);
        });
    }

    private void setNoticeUI(int smsSupportType) {
        mTvMsgOrVoiceNotice.setVisibility(View.VISIBLE);
        // Type 2 selects the mobile-calling notice; every other value selects the message notice.
        boolean onlySupportSms = onlySupportSms(smsSupportType);
        mTvMsgOrVoiceNotice.setText(
                getString(onlySupportSms ? R.string.string_please_mind_mobile_calling : R.string.string_please_mind_msg_notice)
        );
    }

    private boolean onlySupportSms(int supportType) {
        return supportType == TYPE_VERIFY_BY_MSG;
    }

    private boolean supportSmsAndVoiceCaptcha(int supportType) {
        return supportType == SUPPORT_SMS_AND_VOICE;
    }

    private boolean onlySupportVoiceCaptcha(int supportType) {
        return supportType == 3;
    }


    private void countDownVerifyCode(String sessionCode, int supportType) {
        // All starts share one key, so the send button, the notice click and the resume path drive
        // the same countdown; the request itself goes out from onStart with the given type.
        CountDownUtils.start(mActivity, "send_verify_mobile_count_down",
                new Listener() {
                    @Override
                    public void onStart() {
                        mPresenter.sendMsgCode(sessionCode, supportType);
                    }

                    @Override
                    public void onNext(long aLong) {
                        // Each tick refreshes the seconds label through updateTvUI.
                        updateTvUI(aLong);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Re-enables the button; whether the voice prompt appears depends on
                        // smsSupportType from the arguments, not on this run's supportType.
                        setObtainButtonStatus(true, getString(R.string.string_again_obtain));
                        if (supportSmsAndVoiceCaptcha(smsSupportType)) {
                            setNoticeUIOfEnd();
                        } else {
                            mTvMsgOrVoiceNotice.setVisibility(View.GONE);
                        }
                    }
                });
    }

    // Returns true when the code is empty (and shows the hint)
    private boolean checkInputVerifyCode(String verifyCode) {
        if (TextUtils.isEmpty(verifyCode)) {
            mInputVerifyCode.showError(getString(R.string.hint_place_input_verify_code));
            return true;
        }
        return false;
    }

    private void showMobileEmptyDialog() {
        // The dialog cannot be dismissed by touching outside it; OK finishes the current activity
        // and opens the new-number screen, so the user leaves this flow to bind a number first.
        AlertDialogUtils.newBuilder(getContext())
                .setContent(R.string.string_mobile_is_not_allow_empty)
                .setOKBtn(R.string.string_binding_immediately)
                .setOKBtnTextColor(ContextCompat.getColor(mActivity, R.color.color_ff8453))
                .setOKCallback(() -> {
                    mActivity.finish();
                    startActivity(new Intent(mActivity, InputNewMobileActivity.class));
                })
                .setCanceledOnTouchOutside(false)
                .show();
    }
}
