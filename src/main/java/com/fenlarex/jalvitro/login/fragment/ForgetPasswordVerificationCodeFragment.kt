/*
 * Collects an email or mobile number and a verification code for the forgot-password flow, set up
 * by a VerificationViewEntity passed in the arguments. Tapping the send button or the voice link
 * checks the account field and picks EMAIL or MOBILE. It then asks the presenter, created by the
 * host's VerificationListener, to send a code. The presenter reports back through onCodeSent or
 * onSendError. A successful send starts a keyed countdown that relabels the send button on each
 * tick and re-enables sending when it finishes. Submitting checks both fields and passes them to
 * the listener's onVerify.
 */
package com.fenlarex.jalvitro.login.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.countdown.CountDownUtils
import com.fenlarex.jalvitro.login.constants.VerificationApproach.InputViewType
import com.fenlarex.jalvitro.login.constants.VerificationApproach.MobileVerificationType
import com.fenlarex.jalvitro.login.entity.VerificationViewEntity
import com.fenlarex.jalvitro.network.exceptions.ApiException
import com.fenlarex.jalvitro.utils.ToastUtil
import unnamed.LoginResourceIds
import unnamed.CountDownCallback
import unnamed.FragmentViewBindingProperty
import unnamed.LoginBinding
import unnamed.RegexUtils
import unnamed.VerificationContract
import unnamed.requireFragmentContentView

class ForgetPasswordVerificationCodeFragment : BaseFragment(),
    VerificationContract.View {

    private val binding by FragmentViewBindingProperty { fragment: BaseFragment -> LoginBinding.bind(requireFragmentContentView(fragment)) }

    /**
     * Set to false when a countdown starts; onSendError checks the special error code only once
     * this is false.
     */
    private var canSendCode = true
    /**
     * Assigned in onAttach only when the host implements VerificationListener; being lateinit, it
     * throws if submitRequest runs without such a host.
     */
    private lateinit var mPresenter: VerificationContract.Presenter

    /**
     * Starts as EMAIL_AND_MOBILE, but every submitRequest overwrites it with EMAIL or MOBILE, and
     * showTip reads the value left by the latest request.
     */
    private var inputViewType: InputViewType = InputViewType.EMAIL_AND_MOBILE
    /**
     * Taken from the entity in handleArgsBundle, then switched to ONLY_VOICE once the voice link
     * is used; it stays that way for later sends.
     */
    private var mobileVerificationType: MobileVerificationType = MobileVerificationType.ONLY_SMS
    private lateinit var mVerificationViewEntity: VerificationViewEntity

    private var listener: VerificationListener? = null

    interface VerificationListener {

        fun createPresenter(view: VerificationContract.View): VerificationContract.Presenter

        fun onVerify(mobile: String, verificationCode: String)
    }

    override fun getLayoutResourceId(): Int {
        return LoginResourceIds.layout.fragment_forget_password_verification_code
    }

    override fun handleArgsBundle(bundle: Bundle) {
        // initView and countDownKey both read the lateinit entity, so this must run before them;
        // the cast fails if the arguments hold no entity under KEY_VERIFY_ENTITY.
        mVerificationViewEntity = bundle.getSerializable(KEY_VERIFY_ENTITY) as VerificationViewEntity
        mobileVerificationType = mVerificationViewEntity.mobileSupportType
    }

    override fun initView() {
        super.initView()
        binding.loginButton.text = mVerificationViewEntity.buttonDesc
        if (!mVerificationViewEntity.inputViewLabel.isNullOrEmpty()) {
            binding.mobileInput.setLabelText(mVerificationViewEntity.inputViewLabel)
        }
        if (!mVerificationViewEntity.inputViewHint.isNullOrEmpty()) {
            binding.mobileInput.setContentHint(mVerificationViewEntity.inputViewHint)
        }
        // Only a MOBILE entity sets the account field's content type to 1; EMAIL and
        // EMAIL_AND_MOBILE set both fields to 0.
        if (mVerificationViewEntity.inputViewType == InputViewType.MOBILE) {
            binding.mobileInput.setContentType(1)
        } else {
            binding.mobileInput.setContentType(0)
            binding.verificationCodeInput.setContentType(0)
        }
        binding.loginButton.setOnClickListener { view -> onSubmitClick(view) }
        binding.acquireCodeButton.setOnClickListener { view -> onSendClick(view) }
        binding.voiceVerifyCode.setOnClickListener { view -> onVoiceClick(view) }

        // Restores a countdown that outlived an earlier view: a value of 15 keeps the button
        // disabled and shows "45S", the same label onProgress would write.
        val countDowSeconds = CountDownUtils.getRemaining(countDownKey())
        if (countDowSeconds in 1..59) {
            binding.acquireCodeButton.setEnabled(false)
            binding.acquireCodeButton.setText((60 - countDowSeconds).toString() + "S")
        }

        // True when the account field is empty, so the send button starts enabled only with text
        // present and no countdown value in 1..59.
        var enableVerify = isContentEmpty(binding.mobileInput.contentText)
        binding.acquireCodeButton.setEnabled(!enableVerify && countDowSeconds !in 1..59)

        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs for edits in either field. The submit button needs both fields non-empty, while
            // the send button follows only the account field, even while a countdown is running.
            override fun afterTextChanged(s: Editable?) {
                val phoneNumber = binding.mobileInput.contentText
                val verificationCode = binding.verificationCodeInput.contentText
                binding.loginButton.setEnabled(phoneNumber.isNotEmpty() && verificationCode.isNotEmpty())
                // 设置获取验证码按钮的可用状态
                var isContentEmpty = isContentEmpty(phoneNumber)
                binding.acquireCodeButton.setEnabled(!isContentEmpty)
            }
        }

        binding.mobileInput.content.addTextChangedListener(textWatcher)
        binding.verificationCodeInput.content.addTextChangedListener(textWatcher)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The presenter is created only when the host implements VerificationListener; with any
        // other host, listener stays null and mPresenter stays uninitialized.
        if (context is VerificationListener) {
            listener = context
        }

        if (listener != null) {
            mPresenter = listener!!.createPresenter(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown registered under this entity's key when the fragment is destroyed.
        CountDownUtils.cancel(countDownKey())
    }


    override fun onSendError(t: Throwable) {
        // Every error re-enables the send button. Only after a countdown has started does an
        // ApiException with this one code also restore the retry label and cancel the countdown.
        ToastUtil.show(mActivity, t.message)
        binding.acquireCodeButton.setEnabled(true)
        if (canSendCode) return
        if (t is ApiException && t.code == 1008310081) {
            binding.acquireCodeButton.setText(LoginResourceIds.string.login_acquire_verification_code_retry)
            binding.acquireCodeButton.setEnabled(true)
            CountDownUtils.cancel(countDownKey())
        }
    }

    fun isContentEmpty(content: String): Boolean {
        return TextUtils.isEmpty(content)
    }

    /**
     * Called by the presenter after a successful send: starts the countdown, then turns the voice
     * link into a tip.
     */
    override fun onCodeSent() {
        startCountDown()
        showTip()
    }

    private fun showTip() {
        // The voice link becomes a visible but disabled tip line; resetSendButton later re-enables
        // it and hides it.
        binding.voiceVerifyCode.setEnabled(false)
        if (inputViewType == InputViewType.EMAIL) {
            showEmailTip()
        } else {
            showSmsTip()
        }
    }

    private fun showSmsTip() {
        binding.voiceVerifyCode.visibility = View.VISIBLE
        binding.voiceVerifyCode.setText(LoginResourceIds.string.string_please_attetion_sms_code)
    }

    private fun showEmailTip() {
        binding.voiceVerifyCode.visibility = View.VISIBLE
        binding.voiceVerifyCode.setText(LoginResourceIds.string.login_forget_password_tip_mind_receive_email)
    }

    public fun startCountDown() {
        canSendCode = false
        binding.voiceVerifyCode.setEnabled(false)
        binding.acquireCodeButton.setEnabled(false)

        // Keyed by the entity's countDownKey so initView can restore it when the view is
        // recreated. Each tick relabels the button and completion restores it; errors and start
        // are ignored.
        CountDownUtils.start(
            mActivity,
            countDownKey(),
            object : CountDownCallback {
                override fun onError(e: Throwable) {
                }

                override fun onStart() {

                }

                override fun onNext(l: Long) {
                    onProgress(l)
                }

                override fun onComplete() {
                    // 倒计时结束，允许再次获取验证码
                    resetSendButton()
                }
            },
        )
    }


    fun submitRequest() {
        val inputContent = binding.mobileInput.contentText
        val pair = checkAccountType(inputContent)
        inputViewType = InputViewType.MOBILE
        if (pair.first && pair.second == InputViewType.EMAIL) {
            inputViewType = InputViewType.EMAIL
        }
        // Enum ordinals are sent, so reordering the MobileVerificationType or InputViewType
        // constants changes what the presenter receives.
        mPresenter.sendVerificationCode(inputContent, mobileVerificationType.ordinal, inputViewType.ordinal)
    }

    private fun onSendClick(view: View?) {
        requestCode()
    }

    private fun onVoiceClick(view: View?) {
        // Never set back here, so later sends from the regular button also ask for voice.
        mobileVerificationType = MobileVerificationType.ONLY_VOICE
        requestCode()
    }

    private fun requestCode() {
        val inputContent = binding.mobileInput.contentText
        val result = checkAccountType(inputContent)
        // False only for an empty field, and checkAccountType has already shown a toast by then;
        // the field then shows its error state with an empty action.
        if (!result.first) {
            binding.mobileInput.showErrorWithAction {

            }
            return
        }
        submitRequest()
    }

    private fun countDownKey(): String {
        return mVerificationViewEntity.countDownKey
    }

    private fun onProgress(num: Long) {
        // Same arithmetic as the restore in initView: a tick value of 20 shows "40S".
        val showTimeText = (60 - num).toString() + "S"
        binding.acquireCodeButton.setText(showTimeText)
    }

    private fun resetSendButton() {
        binding.acquireCodeButton.setText(LoginResourceIds.string.login_acquire_verification_code_retry)
        binding.acquireCodeButton.setEnabled(true)
        binding.voiceVerifyCode.setEnabled(true)
        binding.voiceVerifyCode.visibility = View.GONE
    }

    private fun onSubmitClick(view: View?) {
        val mobile = binding.mobileInput.contentText
        val code = binding.verificationCodeInput.contentText
        // Nothing is forwarded when validation fails or when no listener is attached.
        if (!validateInput(mobile, code)) return
        notifyVerify(mobile, code)
    }

    fun notifyVerify(mobile: String, verificationCode: String) {
        listener?.onVerify(mobile, verificationCode)
    }

    /**
     * Returns whether the input is usable and which type it is, and shows a toast for empty input.
     * With an EMAIL_AND_MOBILE entity, empty input gives (false, EMAIL_AND_MOBILE), an email gives
     * (true, EMAIL) and anything else gives (true, MOBILE). For other entity types, empty input
     * gives (false, MOBILE) and any non-empty text gives (true, MOBILE), so an EMAIL entity never
     * yields EMAIL here.
     */
    private fun checkAccountType(mobileOrEmail: String): Pair<Boolean, InputViewType> {
        if (mVerificationViewEntity.inputViewType == InputViewType.EMAIL_AND_MOBILE) {
            if (mobileOrEmail.isEmpty()) {
                ToastUtil.show(mActivity, getString(LoginResourceIds.string.login_forget_password_hint_input_phone_or_email))
                return Pair(false, InputViewType.EMAIL_AND_MOBILE)
            } else {
                val match = RegexUtils.isEmail(mobileOrEmail)
                if (match) {
                    return Pair(true, InputViewType.EMAIL)
                }
            }
        } else {
            if (mobileOrEmail.isEmpty()) {
                ToastUtil.show(mActivity, getString(LoginResourceIds.string.login_mobile_is_empty))
                return Pair(false, InputViewType.MOBILE)
            }
        }
        return Pair(true, InputViewType.MOBILE)
    }

    private fun validateInput(mobileOrEmail: String, verificationCode: String): Boolean {
        // Reuses checkAccountType, so an empty account shows its own toast and returns before the
        // code is checked.
        val checkAccountType = checkAccountType(mobileOrEmail)
        if (!checkAccountType.first) {
            return false
        }
        if (verificationCode.isEmpty()) {
            ToastUtil.show(mActivity, getString(LoginResourceIds.string.login_verification_code_is_empty))
            return false
        }
        return true
    }

    companion object {
        internal val KEY_VERIFY_ENTITY = "key_verify_entity"

        /**
         * Stores the entity as Serializable under KEY_VERIFY_ENTITY, which handleArgsBundle casts
         * back.
         */
        fun newInstance(verificationEntity: VerificationViewEntity): ForgetPasswordVerificationCodeFragment {
            val args = Bundle()
            val fragment = ForgetPasswordVerificationCodeFragment()
            args.putSerializable(KEY_VERIFY_ENTITY, verificationEntity)
            fragment.setArguments(args)
            return fragment
        }
    }
}
