/*
 * Shows an SMS code screen for a phone number taken from the argument bundle: a Get Code button
 * starts a countdown whose start asks the presenter to send a code, and the code field submits
 * itself once six characters are typed. The companion's createArguments writes the keys that
 * handleArgsBundle reads back, so mMobile and mSessionCode must be set before initView, the
 * countdown key or the lazy presenter are used. A hosting context that implements the listener
 * interfaces receives the typed code and the request to switch verification type. The countdown is
 * kept in CountDownUtils under a key built from mobile and scene, and onDestroy cancels it under
 * the same key.
 */
package com.fenlarex.jalvitro.authentication.ui

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.fenlarex.jalvitro.authentication.entities.SmsVerifyExtra
import com.fenlarex.jalvitro.authentication.presenter.SmsVerifyPresenter
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.countdown.CountDownUtils
import com.fenlarex.jalvitro.utils.SoftKeyboardUtil

import unnamed.CountDownListener
import unnamed.FragmentManualVerifySmsBinding
import unnamed.OtherVerifyTypeListener
import unnamed.PopupCallbacks
import unnamed.R
import unnamed.VerifyCodeListener
import unnamed.requireFragmentContentView
import by.kirich1409.viewbindingdelegate.viewBinding

open class ManualVerifyFragment : BaseFragment() {

    /**
     * Set from the "mobile" argument in handleArgsBundle; reading it before that throws, as it is
     * lateinit.
     */
    lateinit var mMobile: String
    private var scene: Int = -1
    private lateinit var mSessionCode: String
    private var type: Int = 0
    private var smsSupportType: SmsVerifyExtra? = null
    private var hasOtherVerifyType: Boolean = false

    private var state = "auth_dynamicmsg_getauthcode"

    /**
     * Created on first use, which is the first sendSmsCode; createPresenter reads mSessionCode, so
     * the arguments must already be handled by then.
     */
    private val presenter: PopupCallbacks.SmsCallbacks by lazy { createPresenter() }

    private var listener: OtherVerifyTypeListener? = null
    private var codeListener: VerifyCodeListener? = null

    /**
     * Forwarded as-is to setSmsEnabled, and recomputed on each Get Code click, so it is false only
     * when the support extra reports voice only.
     */
    private var voiceMode: Boolean = true


    private val binding: FragmentManualVerifySmsBinding by viewBinding {
        FragmentManualVerifySmsBinding.bind(it.requireFragmentContentView())
    }


    /**
     * Returns the number unchanged here; an override changes the number in both the before-send
     * and after-send tip texts.
     */
    open fun formatMobile(mobile: String): String {
        return mobile
    }

    open fun createPresenter(): PopupCallbacks.SmsCallbacks {
        return SmsVerifyPresenter(this, mSessionCode)
    }

    private fun showSendTipsMobile() {
        val formatMobile = formatMobile(mMobile)
        binding.tvSendTips.text = getString(R.string.string_sms_send_tips_mobile_format, formatMobile)
    }

    fun showSentTips() {
        val formatMobile = formatMobile(mMobile)
        binding.tvSendTips.text = getString(R.string.string_has_sms_send_tips_mobile_format, formatMobile)
    }

    private fun showPleaseAttention() {
        binding.tvAttention.setText(R.string.string_please_attetion_sms_code)
    }

    private fun clearHint() {
        binding.tvAttention.text = ""
    }

    private fun isVoiceOnly(): Boolean {
        val smsSupportType = smsSupportType
        // With no support extra in the arguments this is false, which makes voiceMode true on the
        // next click.
        return smsSupportType?.onlySupportVoice() ?: false
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_manual_verify_sms
    }

    override fun handleArgsBundle(bundle: Bundle) {
        super.handleArgsBundle(bundle)
        // Keys and defaults mirror createArguments; a missing or null mobile or session code
        // becomes an empty string, and a missing scene becomes -1.
        mMobile = bundle.getString("mobile", "")
        scene = bundle.getInt("scene", -1)
        mSessionCode = bundle.getString("session_code", "")
        type = bundle.getInt("type", 0)
        hasOtherVerifyType = bundle.getBoolean("hasOtherVerifyType", false)
        smsSupportType = bundle.getParcelable("smsSupportType")
    }


    override fun initView() {
        binding.tvGetCode.setOnClickListener {
            // Must be set before startCountdown, because onStart calls sendSmsCode, which reads
            // it.
            voiceMode = !isVoiceOnly()
            startCountdown()
            binding.tvAttention.isEnabled = false
            showPleaseAttention()
        }
        showSendTipsMobile()

        // The watcher submits only when the text is exactly six characters, so a pasted code of
        // seven characters is never submitted.
        binding.etCode.addTextChangedListener(LengthWatcher(6, this@ManualVerifyFragment))
        binding.tvOtherVerifyType.setOnClickListener {
            // Hands the type from the arguments to the host, which decides what to switch to.
            listener?.onSwitchVerifyType(type)
        }

        if (hasOtherVerifyType) {
            binding.tvOtherVerifyType.visibility = View.VISIBLE
        } else {
            binding.tvOtherVerifyType.visibility = View.GONE
        }
    }

    /**
     * Called from the countdown's onComplete; re-enables the button with the get-again text and
     * empties the attention hint.
     */
    private fun showRetrieveButton() {
        state = "retrieve"
        binding.tvGetCode.setText(R.string.string_again_obtain)
        binding.tvGetCode.isEnabled = true
        clearHint()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OtherVerifyTypeListener) {
            listener = context
        }

        if (context is VerifyCodeListener) {
            codeListener = context
        }
    }

    private fun startCountdown() {
        CountDownUtils.start(
            mActivity,
            countdownKey(),
            object : CountDownListener {

                override fun onComplete() {
                    showRetrieveButton()
                }

                override fun onStart() {
                    sendSmsCode()
                    // Stays disabled until onComplete re-enables it through showRetrieveButton.
                    binding.tvGetCode.isEnabled = false
                }

                override fun onError(e: Throwable) {
                    // do nothing
                }

                override fun onNext(aLong: Long) {
                    showCountdown(aLong)
                }
            })
    }

    private fun showCountdown(aLong: Long) {
        // The label counts down from 60: an onNext value of 15 shows "45S".
        binding.tvGetCode.text = (60 - aLong).toString() + "S"
    }

    private fun sendSmsCode() {
        presenter.setSmsEnabled(voiceMode)
        // Switches the tip from the before-send wording set in initView to the has-sent wording.
        showSentTips()
    }

    private fun submitCode() {
        SoftKeyboardUtil.hideSoftInput(mActivity, binding.etCode)
        val code = binding.etCode.text.toString()
        // With no VerifyCodeListener attached, the code is dropped.
        codeListener?.onVerifyCodeSubmit(code)
    }


    // Identifies this screen's countdown in CountDownUtils.
    private fun countdownKey(): String {
        // Mobile "5551234" with scene 2 gives "5551234$2"; type is not part of this key.
        return mMobile + "$" + scene
    }

    override fun onDestroy() {
        super.onDestroy()
        CountDownUtils.cancel(countdownKey())
    }


    fun clearCode() {
        // Emptying the field triggers LengthWatcher with length 0, which does not submit.
        binding.etCode.setText("")
    }


    companion object ManualVerifyFactory {
        fun newInstance(
            scene: Int,
            mobile: String,
            sessionCode: String,
            type: Int,
            hasOtherVerifyType: Boolean,
            smsSupportType: SmsVerifyExtra?
        ): ManualVerifyFragment {
            val args =
                createArguments(scene, mobile, sessionCode, type, hasOtherVerifyType, smsSupportType)
            val fragment = ManualVerifyFragment()
            fragment.arguments = args
            return fragment
        }

        fun createArguments(
            scene: Int,
            mobile: String?,
            sessionCode: String?,
            type: Int,
            hasOtherVerifyType: Boolean,
            smsSupportType: SmsVerifyExtra?
        ): Bundle {
            val args = Bundle()
            // Null mobile or session code may be stored here; handleArgsBundle reads them back as
            // empty strings.
            args.putString("mobile", mobile)
            args.putInt("scene", scene)
            args.putString("session_code", sessionCode)
            args.putInt("type", type)
            args.putBoolean("hasOtherVerifyType", hasOtherVerifyType)
            args.putParcelable("smsSupportType", smsSupportType)
            return args
        }
    }

    // Submits the code as soon as it reaches the expected length.
    class LengthWatcher(
        private val length: Int,
        private val fragment: ManualVerifyFragment
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            // Uses exact equality, so deleting one character and typing it again submits the code
            // again.
            if (s.length == length) {
                fragment.submitCode()
            }
        }
    }
}
