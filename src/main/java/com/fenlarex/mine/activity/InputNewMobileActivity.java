/*
 * Screen that takes a new phone number and an SMS code, then asks the presenter either to change
 * the existing number or to verify a number for an account that has none. initLayouts reads the
 * session profile once to set hasMobile, which then picks the title, input type, validation regex,
 * request type and which presenter call commits. Tapping send validates the number, disables the
 * button and starts a named countdown whose onStart fires the code request, whose ticks relabel
 * the button and whose completion restores it. The presenter reports back through the view
 * methods, and the same countdown key is cancelled on success, on request failure and on destroy.
 */
package com.fenlarex.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalvitro.config.ConfigUtils;
import com.fenlarex.R;
import com.fenlarex.jalvitro.common.activity.BaseActivity;
import com.fenlarex.jalvitro.common.entity.UserProfile;
import com.fenlarex.jalvitro.countdown.CountDownUtils;
import com.fenlarex.jalvitro.gatui.views.RoundButton;
import com.fenlarex.jalvitro.gatui.views.input.GatInputView;
import com.fenlarex.jalvitro.utils.RegularUtil;
import com.fenlarex.jalvitro.utils.SoftKeyboardUtil;
import com.fenlarex.jalvitro.utils.ToastUtil;
import com.fenlarex.mine.presenter.InputNewMobilePresenter;

import unnamed.CountDownCallback;
import unnamed.KeyboardHeightHelper;
import unnamed.LoginLabel;
import unnamed.MobileChangeContract;
import unnamed.NullableField;
import unnamed.PageAnnotation;
import unnamed.UserSession;
import unnamed.RxView;

@PageAnnotation
@LoginLabel(value = "修改手机号码")
public class InputNewMobileActivity extends BaseActivity implements MobileChangeContract.View {

    /**
     * Intent extra key shared by getLaunchIntent and handleIntent; only the change-number launcher
     * sets it, so oldSessionId stays null in the bind flow.
     */
    private static final String OLD_SESSION_ID = "old_session_id";
    private RoundButton mBtnChangeMobileCommit;
    private RoundButton mBtnSendVerifyCode;
    @NullableField
    InputNewMobilePresenter mPresenter;
    private String mNewMobile;
    private String mVerifyCode;
    /**
     * Reports soft keyboard show and hide so the focused field's icon can be toggled.
     */
    private KeyboardHeightHelper softKeyBoardManager;
    /**
     * 错误码 该手机号是非法的格式
     */
    private static final int PHONE_IS_NOT_LEGAL = 1008212003;

    /**
     * 错误码 手机号与原手机号一致
     */
    private static final int ERROR_SAME_PHONE = 1008310003;

    /**
     * 错误码 验证码验证失败
     */
    private static final int ERROR_SMS_CODE = 1008510021;

    /**
     * Countdown length as shown on the button; updateTvUI subtracts elapsed seconds from it, so
     * after 10 seconds the button reads "49 S".
     */
    private static final long COUNT_DOWN = 59L;
    private GatInputView mNewMobileInputLayout;
    private GatInputView mVerifyCodeInputLayout;
    private TextView mTvMsgOrVoiceNotice;
    /**
     * True when the session profile has a non-empty mobile; set once in initLayouts and not
     * refreshed afterwards.
     */
    private boolean hasMobile;
    private String oldSessionId;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_input_new_mobile;
    }

    @Override
    public void handleIntent(Intent intent) {
        // Null when launched through the one-argument getLaunchIntent.
        oldSessionId = intent.getStringExtra(OLD_SESSION_ID);
    }

    @Override
    public void initView() {
        // Layouts must come first because initListener subscribes to the buttons and keyboard
        // helper created there.
        initLayouts();
        initListener();
    }


    @Override
    public boolean clickBlankArea2HideSoftInput() {
        return true;
    }

    @Override
    public boolean isSetScaleDisplay() {
        return false;
    }

    @Override
    public void changeOrBindMobileSuccess(String message) {
        ToastUtil.show(this,message);
        // The countdown is keyed by name, so it is cancelled by that same key before the screen
        // closes.
        CountDownUtils.cancel("send_input_new_mobile_count_down");
        finish();
    }

    @Override
    public void showVerifyCodeError(int errorCode) {
        // Only the three known codes mark a field, and any other code is ignored; the action
        // passed returns null and does nothing else.
        switch (errorCode) {
            case ERROR_SMS_CODE://短信验证码验证失败
                mVerifyCodeInputLayout.showErrorWithAction(() -> null);
                break;
            case ERROR_SAME_PHONE://手机号码与原来的一致
            case PHONE_IS_NOT_LEGAL://该手机号是非法的格式
                mNewMobileInputLayout.showErrorWithAction(() -> null);
                break;
        }
    }

    @Override
    public void requestVerifyCodeError() {
        mNewMobileInputLayout.showErrorWithAction(() -> null);
        // The number field is marked and the countdown stopped, because the request it started has
        // failed.
        CountDownUtils.cancel("send_input_new_mobile_count_down");
    }

    /**
     * 更新发送验证码按钮的文本和可用状态
     */
    @Override
    public void setSendVerifyCodeText(String verifyButtonText, boolean enable) {
        mBtnSendVerifyCode.setEnabled(enable);
        mBtnSendVerifyCode.setText(verifyButtonText);
    }

    /**
     * 修改手机页面
     */
    public static Intent getLaunchIntent(Context context, String oldSessionId) {
        Intent intent = new Intent(context, InputNewMobileActivity.class);
        intent.putExtra(OLD_SESSION_ID, oldSessionId);
        return intent;
    }

    /**
     * 添加手机（绑定手机）页面
     */
    public static Intent getLaunchIntent(Context context) {
        Intent intent = new Intent(context, InputNewMobileActivity.class);
        return intent;
    }

    private void initLayouts() {
        UserProfile userProfile = UserSession.getInstance().getProfile();
        // A null profile counts as having no mobile, so the screen falls into the bind flow.
        hasMobile = userProfile != null && !TextUtils.isEmpty(userProfile.getMobile());
        setHeadTitle(getString(hasMobile?R.string.string_verify_mobile:R.string.string_add_mobile));
        mNewMobileInputLayout = findViewById(R.id.giv_input_new_mobile);
        mVerifyCodeInputLayout = findViewById(R.id.giv_verify_code_of_new_mobile);
        mBtnSendVerifyCode = findViewById(R.id.btn_send_verify_code);
        mBtnChangeMobileCommit = findViewById(R.id.btn_change_mobile_commit);
        mTvMsgOrVoiceNotice = findViewById(R.id.tv_msg_or_voice_notice);
        softKeyBoardManager = new KeyboardHeightHelper(this);

        // Users with an existing number get a numeric keypad; others get a text keyboard.
        mNewMobileInputLayout.getContent().setInputType(hasMobile?InputType.TYPE_CLASS_NUMBER:InputType.TYPE_CLASS_TEXT);
    }

    private void initListener() {

        // Send validates the number and then counts down; commit validates and then calls the
        // presenter.
        RxView.clicks(mBtnSendVerifyCode).subscribe(aVoid -> clickSendVerifyCode());
        RxView.clicks(mBtnChangeMobileCommit).subscribe(aVoid -> changeMobileCommit());
        softKeyBoardManager.addListener(new KeyboardHeightHelper.Listener() {
            @Override
            public void onKeyBoardHide(Rect rect, int keyBoardHeight) {
                // On hide the icon is hidden only for whichever field has focus; the other field
                // is left as it is.
                if (mNewMobileInputLayout.hasFocus()) {
                    mNewMobileInputLayout.setIconVisibility(View.INVISIBLE);
                } else if (mVerifyCodeInputLayout.hasFocus()) {
                    mVerifyCodeInputLayout.setIconVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onKeyBoardShow(Rect rect, int keyBoardHeight) {
                String newMobileContentText = mNewMobileInputLayout.getContentText();
                String newMobileVerifyCode = mVerifyCodeInputLayout.getContentText();
                // On show the icon reappears only if the focused field already holds text.
                if (mNewMobileInputLayout.hasFocus() && !TextUtils.isEmpty(newMobileContentText)) {
                    mNewMobileInputLayout.setIconVisibility(View.VISIBLE);
                } else if (mVerifyCodeInputLayout.hasFocus() && !TextUtils.isEmpty(newMobileVerifyCode)) {
                    mVerifyCodeInputLayout.setIconVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void changeMobileCommit() {
        // The number is validated first, with its error hiding the keyboard, before both fields
        // are read into mNewMobile and mVerifyCode.
        if (!checkMobile()) return;
        obtainReqArguments();
        if(TextUtils.isEmpty(mVerifyCode)){
            mVerifyCodeInputLayout.showError(getString(R.string.string_verify_code_not_empty));
            return;
        }
        // With an existing number, the old session id from the intent goes along with the change;
        // otherwise only the number and code are sent for verification.
        if(hasMobile){
            mPresenter.changeMobile(mNewMobile,mVerifyCode,oldSessionId);
        }else {
            mPresenter.verifyCode(mNewMobile,mVerifyCode);
        }
    }

    /**
     * @return 检查手机号码是否正确
     */
    private boolean checkMobile() {
        String cellPhoneNumber = mNewMobileInputLayout.getContentText();
        if (TextUtils.isEmpty(cellPhoneNumber)) {
            mNewMobileInputLayout.showError(getString(R.string.string_mobile_empty));
            SoftKeyboardUtil.hideSoftInput(this);
            return false;
        }

        // The regex comes from ConfigUtils: phone when changing a number, newPhone when binding
        // one.
        if (!RegularUtil.validateStringWithCustomRegex(hasMobile?ConfigUtils.getInstance().getConfig().regex.phone:ConfigUtils.getInstance().getConfig().regex.newPhone, cellPhoneNumber)) {
            mNewMobileInputLayout.showError(getString(R.string.string_wrong_mobile));
            SoftKeyboardUtil.hideSoftInput(this);
            return false;
        }
        return true;
    }

    /**
     * 获取验证码
     */
    private void clickSendVerifyCode() {
        if (!checkMobile()) return;
        // Always requests an SMS code, the value 2 matching NOT_USE_VOICE_CAPTCHA.
        startCountDown(2);
    }

    private static final int USE_VOICE_CAPTCHA = 1;
    private static final int NOT_USE_VOICE_CAPTCHA = 2;
    private static final String VOICE_BIND_PHONE = "voice_bind_phone";

    /**
     * 开始倒计时并请求验证码
     *
     * @param from 1为语音验证码，2为短信验证码
     */
    private void startCountDown(int from) {
        // Disabled at once so further taps are ignored until onCompletedUI re-enables it.
        mBtnSendVerifyCode.setEnabled(false);
        // The number is read now and captured by onStart, so later edits to the field do not
        // change the request.
        String mobile = mNewMobileInputLayout.getContentText();
        CountDownUtils.start(InputNewMobileActivity.this, "send_input_new_mobile_count_down",
                new CountDownCallback() {

                    @Override
                    public void onStart() {
                        // Request type is 3 when the account already has a number and 2 otherwise;
                        // from is passed through unchanged.
                        int funcType = hasMobile ? 3 : 2;
                        mPresenter.requestVerifyCode(mobile, funcType, from);
                        mTvMsgOrVoiceNotice.setVisibility(View.VISIBLE);
                        // Since from is 2 on this path, the SMS notice is the one shown.
                        setMsgOrVoiceNoticeUIOfBegin(from);
                    }

                    @Override
                    public void onNext(long passedSeconds) {
                        updateTvUI((int) passedSeconds);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        onCompletedUI();
                    }
                });
    }


    /**
     * 结束倒计时之后将按钮的样式修改回来
     */
    private void onCompletedUI() {
        // Relabelled as re-obtain and re-enabled so the user can request another code.
        mBtnSendVerifyCode.setText(getString(R.string.string_re_obtain));
        mBtnSendVerifyCode.setEnabled(true);
        setMsgOrVoiceNoticeUIOfEnd();
    }

    /**
     * 倒计时结束后清空提示信息
     */
    private void setMsgOrVoiceNoticeUIOfEnd() {
        mTvMsgOrVoiceNotice.setText("");
    }

    private void setMsgOrVoiceNoticeUIOfBegin(int source) {
        mTvMsgOrVoiceNotice.setText(source == USE_VOICE_CAPTCHA?getString(R.string.string_please_mind_mobile_calling):getString(R.string.string_please_mind_msg_notice));
        // Clears any click handler so the notice is plain text during the countdown.
        mTvMsgOrVoiceNotice.setOnClickListener(null);
    }

    /**
     * 更新倒计时
     *
     * @param currentCount 已经过的秒数
     */
    private void updateTvUI(int currentCount) {
        String tempFormat = "%s S";
        // A long minus an int yields a long formatted with %s; for example, 59 - 0 gives "59 S" on
        // the first tick.
        String updateText = String.format(tempFormat, (COUNT_DOWN - currentCount));
        mBtnSendVerifyCode.setText(updateText);
    }


    private void obtainReqArguments() {
        // Read at commit time, overwriting the values from any earlier attempt.
        mNewMobile = mNewMobileInputLayout.getContentText();
        mVerifyCode = mVerifyCodeInputLayout.getContentText();
    }

    @Override
    public void onDestroy() {
        // Only a running countdown is cancelled, and the key must match the one used in
        // startCountDown.
        if (CountDownUtils.isRunning("send_input_new_mobile_count_down")) {
            CountDownUtils.cancel("send_input_new_mobile_count_down");
        }
        super.onDestroy();
    }
}
