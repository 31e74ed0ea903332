/*
 * Drives a mobile number and SMS code login form. It reads its setup from the argument bundle,
 * wires the input views and two buttons, and hands work to a presenter and a login callback. Host
 * objects are looked up in onAttach. The send button checks the number and starts a keyed
 * countdown: its start asks the presenter for a code, and its ticks relabel the button. The login
 * button checks the number, the code and protocol agreement, then passes both strings to the
 * callback.
 */
package com.fenlarex.jalvitro.login.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.countdown.CountDownUtils
import com.fenlarex.jalvitro.gatui.views.input.GatInputView
import com.fenlarex.jalvitro.login.R
import com.fenlarex.jalvitro.login.databinding.FragmentMobileVerificationCodeBinding
import com.fenlarex.jalvitro.utils.ToastUtil
import unnamed.CountDownListener
import unnamed.ProtocolChecker
import unnamed.VerificationCodeContract
import by.kirich1409.viewbindingdelegate.viewBinding
import unnamed.requireFragmentContentView

/**
 * As the contract View, it receives restartCountDown and onRequestError from the presenter.
 */
class VerificationCodeFragment : BaseFragment(), VerificationCodeContract.View {

    var mobile: String? = null

    /**
     * Set only in onAttach, and only when a callback host was found; requestVerificationCode reads
     * it, so sending a code needs such a host.
     */
    lateinit var mPresenter: VerificationCodeContract.Presenter

    /**
     * Built in handleArgsBundle; initView and the send and countdown paths read it, so the bundle
     * must be handled before them.
     */
    lateinit var mVerificationCodeEntity: VerificationCodeEntity

    /**
     * The same key is passed to CountDownUtils start, getRemaining and cancel.
     */
    private lateinit var mCountDownKey: String
    private var label: String? = null
    private var hint: String? = null

    // 发送短信的type
    private var sendType = 2

    var callback: IMobileVerificationCodeCallback? = null

    var attachChildCallback: AttachChildCallback? = null

    /**
     * Bound to the protocol layout in initView and asked through checkAgreed at login, while the
     * login button's enabled state asks attachChildCallback instead.
     */
    private val protocolChecker = ProtocolChecker()

    /**
     * Values unpacked from the bundle; missing keys give an empty key and description, and
     * supportType and scene of 1.
     */
    class VerificationCodeEntity(
        val countDownKey: String,
        val supportType: Int//支持类型
        , val buttonDesc: String//按钮描述
        , val scene: Int//使用场景
    )

    interface IMobileVerificationCodeCallback {

        // Called once from onAttach with this fragment as the view.
        fun createPresenter(view: VerificationCodeContract.View): VerificationCodeContract.Presenter

        /**
         * 发起手机号登录
         *
         * @param mobile
         * @param code
         */
        fun onLogin(mobile: String, code: String)
    }

    /**
     * Whatever createExtraView returns is searched for two input views whose edits also
     * re-evaluate the login button.
     */
    interface AttachChildCallback {
        /**
         * 创建一个view，放到linearlayout中
         */
        fun createExtraView(group: LinearLayout): View

        fun isProtocolChecked(): Boolean
    }

    /**
     * When a host provides this, isMobileFormatValid replaces the built-in empty check and
     * getContentType overrides the bundle's contentType.
     */
    interface MobileFormatterCallback {

        /**
         * 判断手机号格式是否正确
         */
        fun isMobileFormatValid(mobile: String): Boolean

        fun getContentType(): Int
    }

    var mobileFormatterCallback: MobileFormatterCallback? = null

    override fun getLayoutResourceId(): Int = R.layout.fragment_mobile_verification_code
    override fun getTrackPageTitle(): String = ""

    private val binding: FragmentMobileVerificationCodeBinding by viewBinding(FragmentMobileVerificationCodeBinding::bind, ::requireFragmentContentView)
    /**
     * Applied to the mobile field only when a mobile number was passed in.
     */
    private var enableMobile: Boolean = true
    var contentType = 1

    override fun handleArgsBundle(bundle: Bundle) {
        super.handleArgsBundle(bundle)
        mVerificationCodeEntity = VerificationCodeEntity(
            bundle.getString("count_down_key", "")!!,
            bundle.getInt("type", 1),
            bundle.getString("button_desc", "")!!,
            bundle.getInt("scene", 1)
        )

        // Picks the send type from supportType: 2 gives sendType 1, and any other value, such as 1
        // or 3, gives 2.
        sendType = if (supportsTypeTwo()) 1 else 2

        mCountDownKey = mVerificationCodeEntity.countDownKey
        label = bundle.getString("key_label", "")
        hint = bundle.getString("key_hint", "")
        contentType = bundle.getInt("key_content_type", 1)
        // The two factories always set count_down_key, type, scene and button_desc, but only
        // newInstanceWithMobile sets mobile and enable_mobile; without them this reads an empty
        // string and true.
        mobile = bundle.getString("mobile", "")
        enableMobile = bundle.getBoolean("enable_mobile", true)
    }

    override fun initView() {
        super.initView()
        // The extra view is added first so that the text watchers below can be attached to its
        // inputs.
        val customFilled = attachChildCallback?.createExtraView(binding.ll)

        binding.btnLogin.text = mVerificationCodeEntity.buttonDesc
        if (supportsTypeOne()) {
            binding.tvSmsTip.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(mobile)) {
            binding.tvLoginMobile.setContentText(mobile)
            binding.tvLoginMobile.isEnabled = enableMobile
        }
        // Only for this key with scene 2 is content type 1 used; every other key or scene uses 0.
        if (mVerificationCodeEntity.countDownKey == "try_login_by_mobile_verification_code_key") {
            if (mVerificationCodeEntity.scene == 2) {
                binding.tvLoginMobile.setContentType(1)
            } else {
                binding.tvLoginMobile.setContentType(0)
            }
        } else {
            binding.tvLoginMobile.setContentType(0)
        }

        // Runs validateInput, which may toast and stop, before handing the current texts to the
        // callback.
        binding.btnLogin.setOnClickListener { view ->
            trackHelper.onButtonClick("立即登录")
            val mobile = binding.tvLoginMobile.contentText
            val verificationCode = binding.tvVerificationCode.contentText
            if (!validateInput(mobile, verificationCode)) {
                return@setOnClickListener
            }
            notifyLogin(mobile, verificationCode)
        }

        // The countdown starts only after the number passes isMobileValid; the code request itself
        // happens in the countdown's onStart.
        binding.btnSendCode.setOnClickListener { view ->
            trackHelper.onButtonClick("获取验证码")
            val mobile = binding.tvLoginMobile.contentText
            if (!isMobileValid(mobile)) {
                return@setOnClickListener
            }
            startCountDown()
        }

        // 已计时的秒数，倒计时总长 60 秒
        val remainSecond = CountDownUtils.getRemaining(mCountDownKey)
        // Resumes a running countdown's label: a value of 15 disables the button and shows "45S",
        // while 0 or 60 and above leave it alone.
        if (remainSecond > 0 && remainSecond < 60L) {
            binding.btnSendCode.isEnabled = false
            binding.btnSendCode.text = "${60 - remainSecond}S"
        }

        val contentView = binding.protocol.root
        protocolChecker.bindView(mActivity, contentView)

        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val mobile = binding.tvLoginMobile.contentText
                val verificationCode = binding.tvVerificationCode.contentText
                // With no host, the protocol counts as checked.
                val isProtocolChecked = attachChildCallback?.isProtocolChecked() ?: true

                // Needs both main fields non-empty; edits to the extra view's fields trigger this
                // check but their own text is not part of it.
                binding.btnLogin.isEnabled = (mobile.isNotEmpty() &&
                        verificationCode.isNotEmpty() &&
                        isProtocolChecked
                        )
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        }
        binding.tvLoginMobile.content.addTextChangedListener(textWatcher)
        binding.tvVerificationCode.content.addTextChangedListener(textWatcher)

        customFilled?.findViewById<GatInputView>(R.id.tv_login_password)
            ?.content
            ?.addTextChangedListener(textWatcher)

        customFilled?.findViewById<GatInputView>(R.id.givStaffNo)
            ?.content
            ?.addTextChangedListener(textWatcher)

        label?.let {
            if (it.isNotEmpty()) {
                binding.tvLoginMobile.setLabelText(it)
            }
        }
        hint?.let {
            if (it.isNotEmpty()) {
                binding.tvLoginMobile.setContentHint(it)
            }
        }

        // A formatter host's value wins over the bundle's key_content_type.
        contentType = mobileFormatterCallback?.getContentType() ?: contentType

        //处理按钮状态
        val mobile = binding.tvLoginMobile
        // The send button is enabled only while the mobile field has text, and this is refreshed
        // on every edit below.
        val default = isInputEmpty(mobile)
        binding.btnSendCode.isEnabled = !default
        mobile.content.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                val default = isInputEmpty(binding.tvLoginMobile)
                binding.btnSendCode.isEnabled = !default
            }
        })
        binding.tvLoginMobile.setIconVisibility(View.GONE)
    }

    /**
     * Each of the three hosts is taken from the context first, and from the parent fragment only
     * when the context does not implement it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IMobileVerificationCodeCallback) {
            callback = context
        }
        if (callback == null && parentFragment is IMobileVerificationCodeCallback) {
            callback = parentFragment as IMobileVerificationCodeCallback
        }
        if (context is AttachChildCallback) {
            attachChildCallback = context
        }
        if (attachChildCallback == null && parentFragment is AttachChildCallback) {
            attachChildCallback = parentFragment as AttachChildCallback?
        }
        if (context is MobileFormatterCallback) {
            mobileFormatterCallback = context
        }
        if (mobileFormatterCallback == null && parentFragment is MobileFormatterCallback) {
            mobileFormatterCallback = parentFragment as MobileFormatterCallback?
        }
        // Without a callback host, mPresenter stays uninitialised.
        callback?.let {
            mPresenter = it.createPresenter(this)
        }
    }

    private fun isInputEmpty(mobile: GatInputView) = TextUtils.isEmpty(mobile.contentText)

    private fun supportsTypeOne() = mVerificationCodeEntity.supportType == 1

    private fun supportsTypeTwo() = mVerificationCodeEntity.supportType == 2

    private fun showSmsHint() {
        binding.tvSmsTip.visibility = View.VISIBLE
        binding.tvSmsTip.setText(R.string.string_please_attetion_sms_code)
    }

    private fun clearSmsHint() {
        binding.tvSmsTip.text = ""
    }

    /**
     * Runs when the countdown completes: re-enables sending with retry text and empties the SMS
     * tip.
     */
    private fun resetCountDownButton() {
        binding.btnSendCode.setText(R.string.login_acquire_verification_code_retry)
        binding.btnSendCode.isEnabled = true
        clearSmsHint()
    }

    /**
     * Sends the field's current text, with sendType and scene taken from the arguments.
     */
    private fun requestVerificationCode() {
        val mobile = binding.tvLoginMobile.contentText
        mPresenter.sendVerificationCode(mobile, sendType, mVerificationCodeEntity.scene)
    }

    private fun startCountDown() {
        // onStart both locks the button and fires the code request, so each started countdown
        // sends one request.
        CountDownUtils.start(mActivity, mCountDownKey, object : CountDownListener {
            override fun onStart() {
                binding.btnSendCode.isEnabled = false

                disableSmsTip()
                requestVerificationCode()
            }

            // The button shows 60 minus the tick value, so a tick of 5 reads "55S".
            override fun onNext(second: Long) {
                binding.btnSendCode.text = "${60 - second}S"
            }

            override fun onComplete() {
                resetCountDownButton()
            }

            override fun onError(e: Throwable) {

            }
        })
    }

    private fun disableSmsTip() {
        binding.tvSmsTip.isEnabled = false
        showSmsHint()
    }

    /**
     * Checks run in order and stop at the first failure; the number and code checks toast here,
     * while feedback for the protocol check is left to ProtocolChecker.
     */
    private fun validateInput(mobile: String, verificationCode: String): Boolean {
        if (!isMobileValid(mobile)) {
            return false
        }
        if (verificationCode.isEmpty()) {
            ToastUtil.show(mActivity, getString(R.string.login_verification_code_is_empty))
            return false
        }
        if (!protocolChecker.checkAgreed(mActivity)) {
            return false
        }
        return true
    }

    /**
     * With a formatter host, its answer is returned as is and no toast is shown here; otherwise
     * only emptiness is rejected.
     */
    fun isMobileValid(mobile: String): Boolean {
        mobileFormatterCallback?.let {
            return it.isMobileFormatValid(mobile)
        }
        if (mobile.isEmpty()) {
            ToastUtil.show(mActivity, getString(R.string.login_mobile_is_empty))
            return false
        }
        return true
    }

    fun getMobileInput(): String {
        return binding.tvLoginMobile.contentText
    }

    private fun notifyLogin(mobile: String, verificationCode: String) {
        callback?.onLogin(mobile, verificationCode)
    }

    /**
     * Cancels the countdown held under this fragment's key.
     */
    override fun onDestroy() {
        super.onDestroy()
        CountDownUtils.cancel(mCountDownKey)
    }

    /**
     * Goes through startCountDown, whose onStart also requests a new code.
     */
    override fun restartCountDown() {
        startCountDown()
    }

    override fun onRequestError(t: Throwable) {
        ToastUtil.show(mActivity, t.message)
    }

    companion object {

        /**
         * Leaves mobile and enable_mobile unset, so the mobile field starts empty.
         */
        fun newInstance(key: String, supportType: Int, buttonDesc: String, scene: Int): VerificationCodeFragment {
            val fragment = VerificationCodeFragment()
            val bundle = Bundle()
            bundle.putString("count_down_key", key)
            bundle.putInt("type", supportType)
            bundle.putInt("scene", scene)
            bundle.putString("button_desc", buttonDesc)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Prefills the mobile field, and enableMobile decides whether it can be edited.
         */
        fun newInstanceWithMobile(key: String
                                  , supportType: Int
                                  , buttonDesc: String
                                  , scene: Int
                                  , mobile: String
                                  , enableMobile: Boolean): VerificationCodeFragment {
            val fragment = VerificationCodeFragment()
            val bundle = Bundle()
            bundle.putString("count_down_key", key)
            bundle.putInt("type", supportType)
            bundle.putInt("scene", scene)
            bundle.putString("button_desc", buttonDesc)
            bundle.putString("mobile", mobile)
            bundle.putBoolean("enable_mobile", enableMobile)
            fragment.arguments = bundle
            return fragment
        }
    }
}
