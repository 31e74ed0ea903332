/*
 * Shows an SMS code screen where the phone number is displayed in its own input and the code is
 * sent with an explicit submit button, enabled only while the code field is non-empty.
 * handleArgsBundle reads the keys written by createArguments and fixes voiceMode once from the
 * support extra, before initView wires the clicks. A Get Code click starts a CountDownUtils
 * countdown keyed by mobile, scene and type; its onStart asks the lazy presenter to send the code
 * and its onComplete restores the button. A hosting context that implements the listener
 * interfaces receives the submitted code and the request to switch verification type.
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
import unnamed.FragmentVerifySmsByMobileBinding
import unnamed.OtherVerifyTypeListener
import unnamed.PopupCallbacks
import unnamed.R
import unnamed.VerifyCodeListener
import unnamed.requireFragmentContentView
import by.kirich1409.viewbindingdelegate.viewBinding

class MobileSmsFragment : BaseFragment() {
    private lateinit var mMobile: String
    private var scene = -1
    private lateinit var mSessionCode: String
    private var type: Int = 0
    private var smsSupportType: SmsVerifyExtra? = null
    private var hasOtherVerifyType: Boolean = false
    private var voiceMode = true


    private var listener: OtherVerifyTypeListener? = null
    private var codeListener: VerifyCodeListener? = null


    private var state = "auth_dynamicmsg_getauthcode"

    /**
     * Created on first use in sendSmsCode; createPresenter reads mSessionCode, so handleArgsBundle
     * must have run first.
     */
    private val presenter: PopupCallbacks.SmsCallbacks by lazy { createPresenter() }

    private val binding: FragmentVerifySmsByMobileBinding by viewBinding {
        FragmentVerifySmsByMobileBinding.bind(it.requireFragmentContentView())
    }

    // Identifies this screen's countdown in CountDownUtils.
    private fun countdownKey(): String {
        // Mobile "5551234", scene 2 and type 1 give "5551234$21"; scene and type are joined with
        // no separator.
        return mMobile + "$" + scene + type
    }


    private fun createPresenter(): PopupCallbacks.SmsCallbacks {
        return SmsVerifyPresenter(this, mSessionCode)
    }

    private fun isVoiceOnly(): Boolean {
        val smsSupportType = smsSupportType
        return smsSupportType?.onlySupportVoice() ?: false
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_verify_sms_by_mobile
    }

    override fun handleArgsBundle(bundle: Bundle) {
        super.handleArgsBundle(bundle)
        mMobile = bundle.getString("mobile", "")
        scene = bundle.getInt("scene", -1)
        mSessionCode = bundle.getString("session_code", "")
        this.type = bundle.getInt("type", 0)
        hasOtherVerifyType = bundle.getBoolean("hasOtherVerifyType", false)
        smsSupportType = bundle.getParcelable("smsSupportType")
        // Computed once from the arguments, so every request from this fragment uses the same
        // value; it is false only when the extra reports voice only.
        voiceMode = !isVoiceOnly()
    }


    override fun initView() {
        binding.tvGetCode.setOnClickListener {
            startCountdown()
            // The attention hint is shown right on click and again from onStart.
            showSentTips()
        }

        binding.btnSubmit.setOnClickListener {
            submitCode()
        }
        binding.inputCode.content.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Any non-empty text enables submitting; no code length is checked here.
                binding.btnSubmit.isEnabled = s.length > 0
            }
        })
        binding.tvOtherVerifyType.setOnClickListener {
            listener?.onSwitchVerifyType(type)
        }

        // The number is shown as passed in the arguments, with no formatting.
        binding.inputMobile.setContentText(mMobile)



        if (hasOtherVerifyType) {
            binding.tvOtherVerifyType.visibility = View.VISIBLE
        } else {
            binding.tvOtherVerifyType.visibility = View.GONE
        }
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
                    binding.tvGetCode.isEnabled = false
                    showSentTips()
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

    fun showSentTips() {
        // Visibility is set here, while clearHint only empties the text and leaves the view
        // visible.
        binding.tvAttention.visibility = View.VISIBLE
        binding.tvAttention.setText(R.string.string_please_attetion_sms_code)
    }

    private fun sendSmsCode() {
        // Only forwards voiceMode; the tip text is set by the callers.
        presenter.setSmsEnabled(voiceMode)
    }

    private fun submitCode() {
        SoftKeyboardUtil.hideSoftInput(mActivity, binding.inputCode.content)
        // The code is read from the input's contentText rather than from the EditText it wraps.
        val code = binding.inputCode.contentText
        // With no VerifyCodeListener attached, the code is dropped.
        codeListener?.onVerifyCodeSubmit(code)
    }

    private fun showRetrieveButton() {
        // Marks the countdown as finished; the button text becomes the get-again wording and is
        // enabled again.
        state = "retrieve"
        binding.tvGetCode.setText(R.string.string_again_obtain)
        binding.tvGetCode.isEnabled = true
        clearHint()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels under the same key as startCountdown, which depends on mobile, scene and type
        // not changing after the arguments are read.
        CountDownUtils.cancel(countdownKey())
    }


    private fun clearHint() {
        binding.tvAttention.text = ""
    }



    companion object MobileSmsFactory {
        fun newInstance(
            scene: Int,
            mobile: String,
            sessionCode: String,
            type: Int,
            hasOtherVerifyType: Boolean,
            smsSupportType: SmsVerifyExtra?
        ): MobileSmsFragment {
            val args =
                createArguments(scene, mobile, sessionCode, type, hasOtherVerifyType, smsSupportType)
            val fragment = MobileSmsFragment()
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
}
