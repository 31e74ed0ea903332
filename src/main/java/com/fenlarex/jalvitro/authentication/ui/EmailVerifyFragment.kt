/*
 * Lets the user verify by email: they type the local part of an address, choose a suffix, request
 * a code, then type the code they receive and submit it to the host. newInstance writes the
 * arguments into a Bundle and handleArgsBundle reads them back. The presenter is created lazily
 * from mSessionCode, so handleArgsBundle must run before the first code request. Tapping the
 * acquire button starts a CountDownUtils countdown keyed by scene, and its onStart callback is
 * what sends the email to the presenter. The isCountingDown flag is shared between the countdown
 * callbacks and the email text watcher, so the acquire button stays disabled while counting.
 */
package com.fenlarex.jalvitro.authentication.ui

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.fenlarex.jalvitro.authentication.databinding.FragmentEmailVerifyBinding
import com.fenlarex.jalvitro.authentication.presenter.EmailVerifyPresenter
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.countdown.CountDownUtils
import com.fenlarex.jalvitro.gatui.views.input.GatInputView
import com.fenlarex.jalvitro.wheelview.PopSingleSelector
import unnamed.CountDownListener
import unnamed.EmailContract
import unnamed.InputListener
import unnamed.KeyboardOffsetHelper
import unnamed.R
import unnamed.VerifyListener
import by.kirich1409.viewbindingdelegate.viewBinding
import unnamed.requireFragmentContentView
import java.util.ArrayList

class EmailVerifyFragment : BaseFragment() {
    private val binding by viewBinding(FragmentEmailVerifyBinding::bind, ::requireFragmentContentView)

    /**
     * The first entry is shown as the default suffix, and the suffix selector opens only when the
     * list holds more than one entry.
     */
    private val emailSuffixList = arrayListOf<String>()
    private lateinit var mSessionCode: String
    private var type: Int = 0
    private var hasOtherVerifyType: Boolean = false
    private var verifyListener: VerifyListener? = null
    private var inputListener: InputListener? = null
    /**
     * Stays at -1 when the arguments carry no scene, and is used only to build countdownKey.
     */
    private var scene = -1
    /**
     * Set in the countdown's onStart and cleared on completion or error; the email watcher reads
     * it so that editing the email mid-countdown cannot re-enable the acquire button.
     */
    private var isCountingDown = false

    private lateinit var acquireVerificationCodeView: TextView
    private lateinit var emailETView: EditText
    private lateinit var mKeyBoardHelper: KeyboardOffsetHelper

    /**
     * Built on the first submitEmail call, when it reads mSessionCode; reading that lateinit field
     * before handleArgsBundle has set it would throw.
     */
    private val presenter: EmailContract.Listener by lazy { EmailVerifyPresenter(this, mSessionCode) }

    /**
     * One key per scene: scene 3 gives "EMail3", and onDestroy cancels with the same key that
     * startCountdown started with.
     */
    private val countdownKey: String
        get() = "EMail" + this.scene

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_email_verify
    }

    override fun handleArgsBundle(bundle: Bundle) {
        super.handleArgsBundle(bundle)
        scene = bundle.getInt("scene", -1)
        mSessionCode = bundle.getString("session_code", "")
        type = bundle.getInt("type", 0)
        hasOtherVerifyType = bundle.getBoolean("hasOtherVerifyType", false)
        // A missing list leaves the current contents as they are, while a present list replaces
        // them.
        bundle.getStringArrayList("emailList")?.let {
            emailSuffixList.clear()
            emailSuffixList.addAll(it)
        }
    }

    override fun initView() {
        super.initView()

        val emailInput = mRootView.findViewById<GatInputView>(R.id.emailInput)!!
        emailETView = emailInput.content
        acquireVerificationCodeView =
            mRootView.findViewById<View>(R.id.acquireVerificationCode) as TextView
        acquireVerificationCodeView.setOnClickListener { onAcquireCodeClick(this, it) }
        // Sets the starting state, because the watcher below only fires on later edits: the button
        // is enabled only if the email field already has text.
        acquireVerificationCodeView.isEnabled = emailETView.text.isNotEmpty()

        binding.emailCodeContentInput.content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The same check sits in both watchers, so whichever field changes last decides
                // whether submit is enabled; both the code and the email must be non-empty.
                binding.submitButton.isEnabled =
                    binding.emailCodeContentInput.contentText.isNotEmpty() && emailInput.contentText.isNotEmpty()

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
        })
        emailETView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The button is enabled only when the email has text and no countdown is running.
                acquireVerificationCodeView.isEnabled = s.isNotEmpty() && !isCountingDown
                binding.submitButton.isEnabled =
                    binding.emailCodeContentInput.contentText.isNotEmpty() && emailInput.contentText.isNotEmpty()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
        })

        binding.v2.setOnClickListener {
            onSwitchVerifyClick(this, it)
        }

        if (hasOtherVerifyType) {
            binding.v2.visibility = View.VISIBLE
        } else {
            binding.v2.visibility = View.GONE
        }

        binding.submitButton.setOnClickListener {
            onSubmitEmailClick(this, it)
        }

        // With an empty list, firstOrNull gives null and orEmpty leaves the label as the at sign
        // alone.
        binding.mailSuffix.text = "@" + emailSuffixList.firstOrNull().orEmpty()
        // With one suffix or none, the dropdown triangle is hidden and the click handler below
        // does nothing.
        val hasEmailSuffixList = emailSuffixList.size > 1
        if (!hasEmailSuffixList) {
            binding.triangle.visibility = View.GONE
        }
        binding.mailSuffix.setOnClickListener {
            onEmailSuffixClick(hasEmailSuffixList, this, it)
        }

        // The keyboard observer registered here is removed in onDestroy, which therefore assumes
        // initView has run.
        mKeyBoardHelper =
            KeyboardOffsetHelper(mActivity, binding.submitButton, binding.layoutContainer)
                .also {
                    it.observeKeyboard()
                }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is VerifyListener) {
            verifyListener = context
        }
        if (context is InputListener) {
            inputListener = context
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the countdown registered under this scene's key by startCountdown.
        CountDownUtils.cancel(countdownKey)
        mKeyBoardHelper.removeListener()
    }

    private fun onAcquireCodeClick(fragment: EmailVerifyFragment, view: View) {
        fragment.startCountdown()
    }

    private fun onSwitchVerifyClick(fragment: EmailVerifyFragment, view: View) {
        verifyListener?.onSwitchVerifyType(fragment.type)
    }

    private fun onSubmitEmailClick(fragment: EmailVerifyFragment, view: View) {
        fragment.submitEmailInput()
    }

    private fun onEmailSuffixClick(hasEmailSuffixList: Boolean, fragment: EmailVerifyFragment, view: View) {
        if (hasEmailSuffixList) {
            fragment.showEmailSuffixSelector(fragment.emailSuffixList)
        }
    }

    private fun showCountdownTick(aLong: Long) {
        // Shows the remaining seconds as 60 minus aLong; for example, aLong 15 displays "45S".
        acquireVerificationCodeView.text = (60 - aLong).toString() + "S"
    }

    private fun onCountdownEnded() {
        isCountingDown = false
        // Swaps the seconds label for the retry text and enables the button again.
        acquireVerificationCodeView.setText(R.string.string_again_obtain)
        acquireVerificationCodeView.isEnabled = true
    }

    private fun showEmailSuffixSelector(items: ArrayList<String>) {
        val alertPopupSelector = PopSingleSelector(mActivity)
        alertPopupSelector.setItems(items)
        alertPopupSelector.setSelectorListener(object : PopSingleSelector.SelectorListener {
            override fun onCancel() {
            }

            override fun onSelector(position: Int, content: String) {
            }

            override fun onComplete(position: Int, content: String) {
                // Looks up the chosen suffix by position in items, not through content, and
                // prefixes it with the at sign the same way initView does.
                binding.mailSuffix.text = "@" + items[position]
            }
        })
        alertPopupSelector.showAtBottom(mRootView)
    }

    private fun startCountdown() {
        // The requested code is sent from onStart, so a request happens only when CountDownUtils
        // actually starts counting.
        CountDownUtils.start(mActivity, countdownKey, object : CountDownListener {
            override fun onStart() {
                // Starting the countdown also requests a code for the entered address
                submitEmail()
                isCountingDown = true
                acquireVerificationCodeView.isEnabled = false
            }

            override fun onNext(aLong: Long) {
                showCountdownTick(aLong)
            }

            override fun onComplete() {
                onCountdownEnded()
            }

            override fun onError(e: Throwable) {
                // Only the flag is reset, so the acquire button's state changes on the next email
                // edit.
                isCountingDown = false
            }
        })
    }

    private fun submitEmail() {
        // Joins the typed local part with the suffix label, which already begins with "@", into
        // the full address.
        presenter.onEmailChanged("" + emailETView.text + binding.mailSuffix.text)
    }

    private fun submitEmailInput() {
        // Hands the typed code to the host activity; nothing happens if the host does not
        // implement InputListener.
        inputListener?.onVerifyCodeSubmit(binding.emailCodeContentInput.contentText)
    }

    companion object {
        /**
         * Writes the same keys that handleArgsBundle reads, so the two must stay in sync.
         */
        fun newInstance(
            scene: Int,
            type: Int,
            sessionCode: String,
            hasOtherVerifyType: Boolean,
            emailSuffixList: ArrayList<String>
        ): EmailVerifyFragment {
            val args = Bundle()
            val fragment = EmailVerifyFragment()
            args.putInt("scene", scene)
            args.putString("session_code", sessionCode)
            args.putInt("type", type)
            args.putBoolean("hasOtherVerifyType", hasOtherVerifyType)
            args.putStringArrayList("emailList", emailSuffixList)
            fragment.arguments = args
            return fragment
        }
    }
}
