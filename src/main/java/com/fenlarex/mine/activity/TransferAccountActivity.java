/*
 * Screen for transferring part of one asset balance to another person, whose id comes from the
 * intent directly or from a decoded scan "sign". It implements TransferView.Callbacks, so the
 * presenter fills the page through these methods: the target's name and avatar first, then the
 * asset list that setAssets turns into a preselected asset and a TransferTypeSelector. The amount
 * field is kept to two decimals and checked against the selected asset's balance. The confirm
 * button hands off to the presenter's permission check. The password, fingerprint and SMS dialogs
 * each build a DoTransferReq from the current fields and mSelectAsset, with a different
 * verify_mode. The SMS path shares one 60-second CountDownTimer whose ticks are posted on the bus.
 */
package com.fenlarex.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.JsonObject;
import com.fenlarex.R;
import com.fenlarex.jalvitro.AppImageLoader;
import com.fenlarex.jalvitro.biometric.prompt.BiometricPromptManager;
import com.fenlarex.jalvitro.common.activity.BaseActivity;
import com.fenlarex.jalvitro.common.dialog.NewPasswordPayFragment;
import com.fenlarex.jalvitro.common.dialog.NewSmsPayFragment;
import com.fenlarex.jalvitro.common.dialog.PayWaitingDialog;
import com.fenlarex.jalvitro.common.entity.UserProfile;
import com.fenlarex.jalvitro.gatui.views.EmptyLayout;
import com.fenlarex.jalvitro.gatui.views.IconFontView;
import com.fenlarex.jalvitro.gatui.views.RoundButton;
import com.fenlarex.jalvitro.gatui.views.input.GatMultiInputView;
import com.fenlarex.jalvitro.route.api.AiRouteHub;
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger;
import com.fenlarex.jalvitro.utils.AlertDialogUtils;
import com.fenlarex.jalvitro.utils.BusManager;
import com.fenlarex.jalvitro.utils.ScreenUtils;
import com.fenlarex.jalvitro.utils.SoftKeyboardUtil;
import com.fenlarex.jalvitro.utils.ToastUtil;
import com.fenlarex.mine.TransferAccountErrorHandler;
import com.fenlarex.mine.entities.GoTransferEntity;
import com.fenlarex.mine.entities.RecordItem;
import com.fenlarex.mine.entities.ValueEntity;
import com.fenlarex.mine.entities.req.DoTransferReq;
import com.fenlarex.mine.presenter.TransferAccountPresenter;
import com.fenlarex.mine.view.TransferTypeSelector;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.Bindable;
import unnamed.BiometricAuthCallback;
import unnamed.ErrorCallback;
import com.fenlarex.jalvitro.ImageLoadConfig;
import unnamed.KeyboardHeightHelper;
import unnamed.LoginLabel;
import unnamed.NullableField;
import unnamed.PageAnnotation;
import unnamed.RxView;
import unnamed.SignUtils;
import unnamed.CountDownStopEvent;
import unnamed.CountDownTickEvent;
import unnamed.TransferView;
import unnamed.UserSession;

/**
 * 转让动作
 **/

@PageAnnotation
@LoginLabel("转让动作")
public class TransferAccountActivity extends BaseActivity implements TransferView.Callbacks, TextWatcher {
    /**
     * Intent extra key for the target id; start() writes it and handleIntent reads it back.
     */
    public static final String TRANSFER_EMP_ID = "uid";
    /**
     * Request code for the payment verification settings page; when that page returns,
     * onActivityResult reloads the transfer target with the flag set to true.
     */
    private static final int REQ_4_TRANSFER_ACCOUNT = 1001;
    /**
     * Values for mFromSource; FROM_SCAN is chosen only when the intent carries a non-empty "sign"
     * extra.
     */
    private static final int FROM_START = 0;
    private static final int FROM_SCAN = 1;
    private static final String TAG = "IntegralTransferToAccountActivity";
    /**
     * The SMS countdown ticks every 1000 ms for 60000 ms, so one run posts about 60 tick events
     * before onFinish.
     */
    private static final int SMS_TIMER_INTERVAL = 1000;
    private static final int SMS_TIMER_IN_FUTURE = 60000;
    /**
     * Intent extra key for the asset type that setAssets should try to preselect.
     */
    private static final String TRANSFER_ASSERT_TYPE = "type";
    /**
     * Pattern with exactly two fraction digits, so 5 becomes "5.00" and 3.1 becomes "3.10".
     */
    private static final String FORMAT_DECIMAL = "0.00";

    /**
     * Normalized to "" in handleIntent when absent, and sent as the target id in every
     * DoTransferReq built here.
     */
    @Bindable
    String mEmpId = "";//转让对象id
    @Bindable
    String type = "";//当前要转账的货款类型

    /**
     * Not created in this class; every data load and transfer request goes through it.
     */
    @NullableField
    TransferAccountPresenter mPresenter;
    private TextView mTvName;
    private TextView mTvJobNumber;
    private ImageView mIvAvatar;
    private EditText mEtMoney;
    private EditText mEtReasons;
    private com.fenlarex.jalvitro.gatui.views.RoundButton mBtnOk;
    private TextView mTvHint;
    private TextView mTvMaxMoneyHint;
    private LinearLayout mLlTransferType;
    private TextView mTvTransferType;
    private IconFontView mIvArrows;

    private KeyboardHeightHelper mKeyBoardManager;
    private NestedScrollView mSv;

    private TransferAccountErrorHandler mTransferErrorHandler;
    /**
     * Set once in handleIntent; setAssets uses it to choose between matching the requested type
     * and taking the first asset.
     */
    private boolean isTypeNotEmptyOrNull;

    private TransferTypeSelector mSelector;

    /**
     * Asset shown in the type field; it supplies the balance for the amount checks and the name
     * and type for each request, and stays null until setAssets or forbidTransfer runs.
     */
    private ValueEntity mSelectAsset = null;//用来保存当前选中的项

    /**
     * Local copy of the presenter's list, replaced on each setAssets; indexOf on it gives the
     * index passed to the selector.
     */
    private List<ValueEntity> mAssetList = new ArrayList<>();//资产主数据

    /**
     * Wraps the content view so that scan-started flows can show loading and error states in place
     * of the page.
     */
    private EmptyLayout mWrapLayout;//容器布局

    private int mFromSource = FROM_START;

    /**
     * Set by the presenter; together with FROM_SCAN it makes back navigation open the scan page.
     */
    private boolean mIsServiceErring = false;

    private View toolBarView;

    /**
     * Used only by showTvHint; a margin of 0 means it has not been computed yet.
     */
    private Paint mMeasurePaint = new Paint();
    private int mHintMaxMargin = 0;

    /**
     * Created on first use and reused for later shows.
     */
    private PayWaitingDialog mPayWaitingDialog = null;

    private CountDownTimer mTimer = null;
    /**
     * Becomes true in onFinish and false on each tick; when the SMS dialog is shown again, a new
     * code is requested only if this is true.
     */
    private boolean mIsSmsTimerFinish = false;
    /**
     * Held so the doPay callback can dismiss it and showPaySmsDialog can look it up again.
     */
    private NewSmsPayFragment mSmsPayFragment;

    private GatMultiInputView multiLineInputLayout;

    /**
     * Opens this screen for the given target id; scan-started flows instead supply a "sign" extra
     * read in handleIntent.
     */
    public static void start(Context from, String uid) {
        Intent intent = new Intent(from, TransferAccountActivity.class);
        intent.putExtra(TRANSFER_EMP_ID, uid);
        from.startActivity(intent);
    }

    @Override
    public String getHeadTitle() {
        return getResources().getString(R.string.string_transfer_accounts);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_transfer_account;
    }

    @Override
    public void handleIntent(Intent intent) {
        mEmpId = intent.getStringExtra(TRANSFER_EMP_ID);
        String sign = intent.getStringExtra("sign");
        type = intent.getStringExtra(TRANSFER_ASSERT_TYPE);

        // A sign takes precedence over the uid extra; the decoded value is turned into a string by
        // concatenation, and the screen switches to scan mode.
        if (!TextUtils.isEmpty(sign)) {
            mEmpId = "" + SignUtils.decode(sign);
            mFromSource = FROM_SCAN;
        }

        // getStringExtra returns null when the extra is absent, so the id is forced to "" before
        // anything uses it.
        if (TextUtils.isEmpty(mEmpId)) {
            mEmpId = "";
        }

        isTypeNotEmptyOrNull = !TextUtils.isEmpty(type);
    }

    @Override
    public void initData() {
        // The first load passes false; only the reload after the payment settings page passes
        // true.
        mPresenter.loadTransferTarget(mEmpId, false);
    }

    @Override
    public void initView() {
        mSv = findViewById(R.id.sv);
        mTvName = findViewById(R.id.tv_name);
        mTvJobNumber = findViewById(R.id.tv_job_number);
        mIvAvatar = findViewById(R.id.account_avatar);
        mEtMoney = findViewById(R.id.et_money);
        multiLineInputLayout = findViewById(R.id.til_reasons);
        // The reason text box lives inside the multi-line input view, so it is fetched from there
        // and not by id.
        mEtReasons = multiLineInputLayout.getContent();
        mBtnOk = findViewById(R.id.btn_ok);
        mTvHint = findViewById(R.id.tv_hint);
        mTvMaxMoneyHint = findViewById(R.id.tv_max_money_hint);
        mLlTransferType = findViewById(R.id.ll_transfer_type);
        mTvTransferType = findViewById(R.id.tv_transfer_type);
        mIvArrows = findViewById(R.id.iv_arrows);

        // Wrapping happens after all views are found, and the content is shown at once so the
        // non-scan path starts visible.
        mWrapLayout = EmptyLayout.wrapView(mContentView);
        mWrapLayout.showContent();

        toolBarView = getHeadView();

        // Listeners need mSv, mEtMoney and mBtnOk, so this must run after the lookups above.
        initListener();
    }

    @Override
    public boolean isSetImmersive() {
        return false;
    }

    @Override
    public void setTvName(String name) {
        mTvName.setText(name);
    }

    @Override
    public void setTvJobNumber(String jobNum) {
        mTvJobNumber.setVisibility(View.VISIBLE);
        mTvJobNumber.setText(jobNum);
    }

    @Override
    public void setIvAvatar(String avatarUrl) {
        AppImageLoader.INSTANCE.loadWithConfig(mIvAvatar, avatarUrl, ImageLoadConfig.getDefault());
    }

    @Override
    public void hideUiLoading() {
        // In scan mode loading replaces the whole page through the wrapper; otherwise the base
        // activity's loading helper is used.
        if (mFromSource == FROM_SCAN) {
            mWrapLayout.showContent();
        } else {
            getLoadingHelper().hideLoading();
        }
    }

    @Override
    public void showUiLoading() {
        if (mFromSource == FROM_SCAN) {
            mWrapLayout.showLoading();
        } else {
            getLoadingHelper().showLoading();
        }
    }

    @Override
    public void showDefErrorPage() {
        // Only scan mode gets an error page; its retry button is labeled re-scan and simply goes
        // back.
        if (mFromSource == FROM_SCAN) {
            mWrapLayout.setErrorImage(R.drawable.empty_view_error_default);
            mWrapLayout.setRetryText(getString(R.string.string_re_scan));
            mWrapLayout.setRetryListener(view -> onBackPressed());
            mWrapLayout.showError();
        }
    }

    @Override
    public void trackScanTransferError(String errorMsg) {

    }

    @Override
    public void dealWithGoTransferExcept(int errCode) {
        // The failure image is set first for all codes; three codes share one message, one code
        // has its own, and any other code falls through to showDefErrorPage, which shows a page
        // only in scan mode.
        mWrapLayout.setErrorImage(R.drawable.sweep_code_failure_icon);
        switch (errCode) {
            case 1008310046:
            case 1008310048:
            case 1008310049:
                mWrapLayout.setErrorText(getString(R.string.string_error_other_enterprise));
                mWrapLayout.showError();
                break;
            case 1008310047:
                mWrapLayout.setErrorText(getString(R.string.string_error_taget_self));
                mWrapLayout.showError();
                break;
            default:
                showDefErrorPage();
                break;
        }
    }

    @Override
    public void dealWithDoTransferExcept(int errCode) {
        // Only the wrong-SMS-code and wrong-password codes open a retry dialog; other codes are
        // ignored here.
        switch (errCode) {
            // 短信验证码错误
            case 1008510021:
                showSmsErrorDialog();

                break;
            // 支付密码错误
            case 1008510047:
                showPayPwdErrorDialog();
                break;
        }
    }

    @Override
    public ErrorCallback getErrorHandler() {
        // Created on first request and reused afterwards.
        if (mTransferErrorHandler == null) {
            mTransferErrorHandler = new TransferAccountErrorHandler(getContext());
        }
        return mTransferErrorHandler;
    }

    @Override
    public void setAssets(List<ValueEntity> assetList) {
        // Clearing before adding replaces the old list, so the selector indexes match the latest
        // data.
        mAssetList.clear();
        mAssetList.addAll(assetList);

        //设置箭头的显隐
        mIvArrows.setVisibility(assetList.size() >= 1 ? View.VISIBLE : View.GONE);

        //设置需交易货款类型框可选择或取消约束，取决于是否有可选列表
        mLlTransferType.setEnabled(assetList.size() >= 1);

        final String balanceTip = getString(R.string.string_max_can_transfer);

        ValueEntity assertEntity = null;

        // Looks for an asset whose type equals the requested type; null means no match or no
        // assets.
        assertEntity = judgeListHasTypeValue(assetList);


        // Three cases: a requested type that matches is selected; a requested type with no match
        // shows a placeholder and disables the inputs while still keeping the first asset; no
        // requested type selects the first asset. For example, type "X" with assets [A(type "Y")]
        // shows the placeholder but mSelectAsset becomes A. Both get(0) branches expect a
        // non-empty list.
        if (isTypeNotEmptyOrNull) {
            if (assertEntity != null) {
                mSelectAsset = assertEntity;
                mTvTransferType.setText(assertEntity.getName());
                mTvMaxMoneyHint.setText(assertEntity.getBalanceInfoTip());
            } else {
                selectCommonAsset(getString(R.string.string_please_select_common_asserts));
                mSelectAsset = assetList.get(0);
            }
        } else {
            mSelectAsset = assetList.get(0);
            mTvTransferType.setText(mSelectAsset.getName());
            mTvMaxMoneyHint.setText(mSelectAsset.getBalanceInfoTip());
        }

        // A new selector is built on each call; picking an asset clears the amount, restores the
        // dark text color and re-enables the inputs that selectCommonAsset disabled.
        mSelector = new TransferTypeSelector(this);
        mSelector.setOnTypeSelectedListener((data, index) -> {
            mSelectAsset = data;
            mTvTransferType.setText(data.getName());
            mTvTransferType.setTextColor(ContextCompat.getColor(this, R.color.color_111111));
            mTvMaxMoneyHint.setText(data.getBalanceInfoTip());
            mEtMoney.setText("");
            mEtMoney.setEnabled(true);
            mEtReasons.setEnabled(true);
        });
        mSelector.setData(assetList);
    }

    /**
     * 调转到 《找回支付密码》页面
     */
    private void findPayPassword() {
        // Opens the modify pay password route, used from both the password dialog and the
        // password-error dialog.
        AiRouteHub.getInstance().getRoute("/security/modify_pay_password").navigate(this);
    }

    @Override
    public void setIsServiceErring(boolean isServiceErring) {
        mIsServiceErring = isServiceErring;
    }

    @Override
    public void onBackPressed() {
        // After a service error in scan mode the scan page is opened before this screen closes.
        if (mFromSource == FROM_SCAN && mIsServiceErring) {
            AiRouteHub.getInstance().getRoute("/scan/index").navigate(this);
        }
        super.onBackPressed();
    }

    @Override
    public void forbidTransfer() {
        // Shows the no-asset placeholder with disabled inputs and hides the arrow; the type
        // field's enabled state is not changed here.
        selectCommonAsset(getString(R.string.string_not_have_common_asset));
        mIvArrows.setVisibility(View.GONE);
    }

    @Override
    public void goToTransferSuccessPage(RecordItem recordItem) {
        // The success page is started first, then this screen closes through onBackPressed, so the
        // scan-mode rule there also applies.
        TransferSuccessActivity.start(this, recordItem);
        onBackPressed();
    }

    @Override
    public void showPayWaitingDialog() {

        if (mPayWaitingDialog == null) {
            mPayWaitingDialog = new PayWaitingDialog();
        }
        mPayWaitingDialog.show(getSupportFragmentManager(), "Pay Waiting");
    }

    @Override
    public void dismissPayWaitingDialog() {
        if (mPayWaitingDialog != null) {
            // Dismissing with state loss allowed avoids an exception if the presenter finishes
            // after the activity has saved its state.
            mPayWaitingDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void showPayPwdDialog(String payCause) {
        // The password dialog reads its label from "label_text"; on submit it sends verify_mode 3
        // with the password, and it dismisses itself even when no asset is selected.
        final NewPasswordPayFragment newPasswordPayFragment = new NewPasswordPayFragment();
        Bundle bundle = new Bundle();
        bundle.putString("label_text", payCause);
        newPasswordPayFragment.setArguments(bundle);
        newPasswordPayFragment.setDoPayClickListener(pay_password -> {

            if (mSelectAsset != null) {
                String transferMoney = mEtMoney.getText().toString();
                String transferReason = mEtReasons.getText().toString();
                String transferName = mSelectAsset.getName();
                String transferType = mSelectAsset.getType();
                DoTransferReq paperFormReq = new DoTransferReq(mEmpId, transferMoney, transferReason, transferName, transferType);
                paperFormReq.verify_mode = 3;
                paperFormReq.pay_password = pay_password;
                mPresenter.doTransfer(paperFormReq);
            }

            newPasswordPayFragment.dismissAllowingStateLoss();
        });
        newPasswordPayFragment.setForgetPwdOnClickListener(v -> findPayPassword());
        newPasswordPayFragment.show(getSupportFragmentManager(), TAG);
    }

    @Override
    public void showPayFingerprintDialog(String payCause) {
        // The fingerprint path does not transfer directly: on success it sends a verify_mode 4
        // request to requestAuthCode, the negative button asks the presenter for another
        // verification dialog, an error only shows a toast, and cancel does nothing.
        BiometricPromptManager biometricPromptManager = new BiometricPromptManager(this);
        biometricPromptManager.authenticateActivity(this, new BiometricAuthCallback() {
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                ToastUtil.show(getContext(), getString(R.string.string_fingerprint_exception));
            }

            @Override
            public void onAuthenticationSucceeded() {
                if (mSelectAsset != null) {
                    String transferMoney = mEtMoney.getText().toString();
                    String transferReason = mEtReasons.getText().toString();
                    String assertName = mSelectAsset.getName();
                    String assertType = mSelectAsset.getType();
                    DoTransferReq paperFormReq = new DoTransferReq(mEmpId, transferMoney, transferReason, assertName, assertType);
                    paperFormReq.verify_mode = 4;
                    mPresenter.requestAuthCode(paperFormReq);
                }

            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onNegativeButtonCallBack() {
                mPresenter.showVerifyDialog();
            }
        }, null, null, payCause);

    }

    @Override
    public void showSettingPaySettingDialog() {
        // Shown when no payment verification is set up; OK first pushes a user info refresh, then
        // opens the verification settings with REQ_4_TRANSFER_ACCOUNT so onActivityResult reloads
        // the target.
        AlertDialogUtils.newBuilder(getContext())
                .setContent(getString(R.string.string_no_setting_pay_verify))
                .setCancelable(true)
                .setOKBtn(R.string.string_goto_setting_pay_verify)
                .setOKBtnTextColor(getResources().getColor(R.color.color_ff6600))
                .setOKCallback(() -> {
                    ConfigMessenger.INSTANCE.pushAction("refresh_user_info", TransferAccountActivity.this);
                    AiRouteHub.getInstance().getRoute("/security/payment_verification").withRequestCode(REQ_4_TRANSFER_ACCOUNT).navigate(TransferAccountActivity.this);
                }).setCancelBtn(R.string.string_cancel)
                .show();
    }

    @Override
    public void showPaySmsDialog(String payCause) {
        // The masked mobile number and cause are passed as arguments; an existing fragment found
        // by TAG is re-shown instead of added, and a new code is requested only if the last
        // countdown ended, so reopening mid-countdown keeps the running timer.
        UserProfile userProfile = UserSession.getInstance().getProfile();
        Bundle bundle = new Bundle();
        bundle.putString("mobile", userProfile.getSecretMobile());
        bundle.putString("lable_text", payCause);
        mSmsPayFragment = (NewSmsPayFragment) getSupportFragmentManager().findFragmentByTag(TAG);
        if (mSmsPayFragment != null) {
            mSmsPayFragment.setArguments(bundle);
            showDialogFragment(mSmsPayFragment, TAG, true);
            if (mIsSmsTimerFinish) {
                mPresenter.requestSessionId();
                startTimer();
            }
            return;
        }

        // First show: the fragment is created, added under TAG, and a session id is requested
        // while the countdown starts.
        mSmsPayFragment = new NewSmsPayFragment();
        mSmsPayFragment.setArguments(bundle);
        mSmsPayFragment.setDoPayClickListener(new NewSmsPayFragment.DoPayOnClickListener() {
            @Override
            public void doPay(@NonNull String smsCode) {
                if (mSelectAsset != null) {
                    String transferMoney = mEtMoney.getText().toString();
                    String transferReason = mEtReasons.getText().toString();
                    String assertName = mSelectAsset.getName();
                    String assertType = mSelectAsset.getType();
                    DoTransferReq paperFormReq = new DoTransferReq(mEmpId, transferMoney, transferReason, assertName, assertType);
                    // Mode 2 carries the SMS code; the dialog is dismissed afterwards whether or
                    // not an asset was selected.
                    paperFormReq.verify_mode = 2;
                    paperFormReq.sms_code = smsCode;
                    mPresenter.doTransfer(paperFormReq);
                }
                mSmsPayFragment.dismissAllowingStateLoss();
            }

            @Override
            public void sendMsg(int mobilePosType) {
                mPresenter.requestSessionId();
                startTimer();
            }
        });
        showDialogFragment(mSmsPayFragment, TAG, false);
        mPresenter.requestSessionId();
        startTimer();
    }

    private void startTimer() {
        // stopTimer sets mTimer to null, so the null check always creates a fresh timer and each
        // start counts a full 60 seconds.
        stopTimer();
        if (mTimer == null) {
            mTimer = new CountDownTimer(SMS_TIMER_IN_FUTURE, SMS_TIMER_INTERVAL) {
                @Override
                public void onTick(long l) {
                    mIsSmsTimerFinish = false;
                    BusManager.post(new CountDownTickEvent(l));
                }

                @Override
                public void onFinish() {
                    mIsSmsTimerFinish = true;
                    BusManager.post(new CountDownStopEvent());
                }
            };
        }
        mTimer.start();
    }

    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * show true reveals a fragment already in the manager; false adds it under the tag. Committing
     * with state loss allowed keeps the call from throwing after state is saved.
     */
    private void showDialogFragment(DialogFragment dialogFragment, String tag, boolean show) {
        if (dialogFragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (show) {
                fragmentTransaction.show(dialogFragment);
            } else {
                fragmentTransaction.add(dialogFragment, tag);
            }
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    // 短信密码错误提示
    public void showSmsErrorDialog() {
        String content = getString(R.string.string_error_sms);
        String cancel = getString(R.string.string_cancel);
        AlertDialogUtils.newBuilder(this)
                .setContent(content)
                .setCancelable(true)
                .setOKBtn(R.string.string_re_input)
                .setOKCallback(new AlertDialogUtils.Callback() {
                    @Override
                    public void onClick() {
                        // Re-input reopens the SMS dialog with the presenter's
                        // fingerprint_payment_cause, or "" when there is no entity or the cause is
                        // empty.
                        GoTransferEntity transferEntity = mPresenter.getTransferEntity();
                        String cause = transferEntity != null && !TextUtils.isEmpty(transferEntity.fingerprint_payment_cause) ?
                                transferEntity.fingerprint_payment_cause : "";
                        showPaySmsDialog(cause);
                    }
                })
                .setOKBtnTextColor(getResources().getColor(R.color.color_ff6600))
                .setCancelBtn(cancel)
                .show();

    }

    // 支付密码错误提示
    public void showPayPwdErrorDialog() {
        String content = getString(R.string.string_pay_pwd_error);
        String cancel = getString(R.string.string_find_password);
        // OK reopens the password dialog with the same cause as the SMS case; the cancel button is
        // labeled find password and opens that route.
        AlertDialogUtils.newBuilder(this)
                .setContent(content)
                .setCancelable(true)
                .setOKBtn(R.string.string_re_input)
                .setOKCallback(new AlertDialogUtils.Callback() {
                    @Override
                    public void onClick() {
                        GoTransferEntity transferEntity = mPresenter.getTransferEntity();
                        String cause = transferEntity != null && !TextUtils.isEmpty(transferEntity.fingerprint_payment_cause) ?
                                transferEntity.fingerprint_payment_cause : "";
                        showPayPwdDialog(cause);
                    }
                })
                .setOKBtnTextColor(getResources().getColor(R.color.color_ff6600))
                .setCancelBtn(cancel)
                .setCancelCallback(new AlertDialogUtils.Callback() {
                    @Override
                    public void onClick() {
                        findPayPassword();
                    }
                })
                .show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from the payment verification settings reloads the target so the new
        // verification setup is picked up.
        if (REQ_4_TRANSFER_ACCOUNT == requestCode) {
            mPresenter.loadTransferTarget(mEmpId, true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initListener() {
        mEtMoney.addTextChangedListener(this);
        // Clicks are throttled to one per second; the keyboard is hidden, and the selector opens
        // only if the current asset is in the list, since indexOf returns -1 for null or a missing
        // item.
        RxView.clicks(mLlTransferType).
                throttleFirst(1, TimeUnit.SECONDS).
                subscribe(cv -> {
                    SoftKeyboardUtil.hideSoftInput(this);
                    int currentSelectIndex = mAssetList.indexOf(mSelectAsset);
                    if (currentSelectIndex != -1) {
                        mSelector.show(mContentView, currentSelectIndex);
                    }
                });

        // Losing focus pads the amount to two decimals, for example "7" to "7.00".
        mEtMoney.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) return;
            formatEtMoneyText();
        });

        RxView.clicks(mBtnOk).throttleFirst(1, TimeUnit.SECONDS).
                subscribe(cv -> {
                    // Formatting first makes the parsed value match the displayed text. Any parse
                    // failure, including a missing selection, lands in the catch and shows the
                    // invalid amount toast. For example, balance "10.00" and input "12" become
                    // "12.00", which is greater than 10, so a toast is shown and the request is
                    // not sent.
                    formatEtMoneyText();

                    String etMoney = mEtMoney.getText().toString();

                    try {
                        double transferMoney = Double.parseDouble(etMoney);
                        double canTransferMoney = Double.parseDouble(mSelectAsset.getBalance());

                        if (transferMoney > canTransferMoney) {
                            ToastUtil.show(getContext(), R.string.string_money_deficiency);
                            return;
                        }

                        String transferType = mSelectAsset.getName();
                        JsonObject jsonObject = new JsonObject();

                        jsonObject.addProperty("reason", mEtReasons.getText().toString());

                        String params = jsonObject.toString();

                        getTrackHelper().onButtonClick("确认转让");

                        // Passing the balance check only records the click and asks the presenter
                        // to check permission; a verification dialog opens later through the
                        // callbacks.
                        mPresenter.checkTransferPermission();
                    } catch (Exception e) {
                        ToastUtil.show(getContext(), R.string.string_error_input_money);
                    }
                });

        mKeyBoardManager = new KeyboardHeightHelper(this);

        mKeyBoardManager.addListener(new KeyboardHeightHelper.Listener() {
            @Override
            public void onKeyBoardShow(Rect rect, int realHeight) {
                // Scrolling by the full view height pushes the content to its bottom so the fields
                // below the keyboard stay visible.
                mSv.smoothScrollBy(0, mSv.getHeight());
            }

            @Override
            public void onKeyBoardHide(Rect rect, int realHeight) {

            }
        });

        //监听滚动
        mSv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The toolbar gets a dp_3 shadow only while the content is scrolled away from the
                // top.
                int elevation = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_3);
                toolBarView.setElevation(scrollY > 0 ? elevation : 0);
            }
        });
    }

    private void formatEtMoneyText() {
        String etMoney = mEtMoney.getText().toString();

        // An empty string or a lone dot would fail to parse, so they are left as typed.
        if (TextUtils.isEmpty(etMoney) || ".".equals(etMoney)) return;

        DecimalFormat decimalFormat = null;
        try {
            double value = Double.parseDouble(etMoney);
            // Locale.US fixes '.' as the separator; under a comma locale the output would be
            // "1,50", and the later Double.parseDouble calls would fail.
            decimalFormat = new DecimalFormat(FORMAT_DECIMAL, DecimalFormatSymbols.getInstance(Locale.US));
            String money2 = decimalFormat.format(value);

            // setText fires afterTextChanged again, which sees an already two-decimal value and
            // only updates the button and hint.
            mEtMoney.setText(money2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ValueEntity judgeListHasTypeValue(List<ValueEntity> assetList) {
        // Returns the first match in list order, or null when no asset has the requested type.
        for (int i = 0; i < assetList.size(); i++) {
            if (assetList.get(i).getType().equals(type)) {
                return assetList.get(i);
            }
        }
        return null;
    }


    private void selectCommonAsset(String string) {
        // Grey placeholder text plus disabled amount and reason fields block entry until an asset
        // is picked in the selector.
        mTvTransferType.setText(string);

        mTvTransferType.setTextColor(ContextCompat.getColor(this, R.color.color_cccccc));
        mEtMoney.setEnabled(false);
        mEtReasons.setEnabled(false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Truncates more than two fraction digits: for "12.345" the dot is at index 2 and the
        // length 6 is greater than 5, so "12.34" is set. That setText re-enters this method, so
        // returning avoids handling the stale value twice.
        String value = mEtMoney.getText().toString();
        if (value.contains(".")) {
            int index = value.indexOf(".");
            if (value.length() > index + 3) {
                String fixedValue = value.substring(0, index + 3);
                mEtMoney.setText(fixedValue);
                mEtMoney.setSelection(fixedValue.length());
                return;
            }
        }

        // Empty text or a lone dot disables confirm and hides the over-balance hint.
        if (TextUtils.isEmpty(value) || ".".equals(value)) {
            mTvHint.setVisibility(View.INVISIBLE);
            mBtnOk.setEnabled(false);
        } else {
            // Eight or more characters switch to the smaller 25 text size.
            mEtMoney.setTextSize(value.length() >= 8 ? 25 : 30);
            try {
                // Confirm is enabled only for 0 < value <= balance, and the hint shows only above
                // the balance. For example, with balance 50, "60" disables confirm and shows the
                // hint. A parse failure, including one with no asset selected, hides the hint and
                // disables confirm.
                double valueDouble = Double.parseDouble(value);
                double maxValue = Double.parseDouble(mSelectAsset.getBalance());

                //判断按钮是否可用
                mBtnOk.setEnabled(value.length() > 0 && valueDouble > 0D && valueDouble <= maxValue);

                //设置提示
                boolean needShow = valueDouble > maxValue;
                mTvHint.setVisibility(needShow ? View.VISIBLE : View.INVISIBLE);
            } catch (Exception e) {
                mTvHint.setVisibility(View.INVISIBLE);
                mBtnOk.setEnabled(false);
            }
        }
    }

    private void showTvHint() {
        // The cap is the screen width minus two dp_24 margins and dp_102, computed once and
        // cached.
        if (mHintMaxMargin == 0) {
            mHintMaxMargin = ScreenUtils.getInstance().getScreenWidth(getContext()) -
                    getResources().getDimensionPixelSize(R.dimen.dp_24) * 2 -
                    getResources().getDimensionPixelSize(R.dimen.dp_102);
        }
        RelativeLayout.LayoutParams hintLayoutParams = (RelativeLayout.LayoutParams) mTvHint.getLayoutParams();
        mMeasurePaint.setTextSize(mEtMoney.getTextSize());
        // The hint sits just after the typed amount: its left margin is the amount's measured
        // width at the field's current text size, limited by the cap.
        hintLayoutParams.leftMargin = (int) (mMeasurePaint.measureText(mEtMoney.getText().toString()));
        if (hintLayoutParams.leftMargin > mHintMaxMargin) {
            hintLayoutParams.leftMargin = mHintMaxMargin;
        }
        mTvHint.setLayoutParams(hintLayoutParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the keyboard listener, leaves the event bus and cancels any running SMS
        // countdown so no ticks are posted after destruction.
        mKeyBoardManager.destroy();
        BusManager.unregister(this);
        stopTimer();
    }
}
