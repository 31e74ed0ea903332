/*
 * Shows a payment-password screen and hands what the user types to a submit listener, after
 * passing it through MD5Util.enc. newInstance writes the arguments, handleArgsBundle reads them
 * back under the same keys, and initView wires the buttons and starts a keyboard helper that
 * onDestroy releases. The other-verify button hands the current type to the switch listener.
 */
package com.fenlarex.jalvitro.authentication.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import com.fenlarex.jalvitro.authentication.databinding.FragmentPayPasswordVerifyBinding
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.utils.MD5Util
import com.fenlarex.jalvitro.utils.ToastUtil
import unnamed.KeyboardOffsetHelper
import unnamed.OnPasswordSubmitListener
import unnamed.OnSwitchVerifyTypeListener
import unnamed.R
import unnamed.FragmentViewBindingProperty
import unnamed.requireFragmentContentView

class PayPasswordVerifyFragment : BaseFragment() {
    /**
     * Bound from the fragment's content view, so it can only be used once that view exists.
     */
    val binding: FragmentPayPasswordVerifyBinding by FragmentViewBindingProperty { fragment: BaseFragment ->
        FragmentPayPasswordVerifyBinding.bind(requireFragmentContentView(fragment))
    }
    /**
     * Created in initView and released in onDestroy, so initView must run before onDestroy.
     */
    private lateinit var mKeyBoardHelper: KeyboardOffsetHelper
    private var sessionCode = ""
    var listener: OnSwitchVerifyTypeListener? = null
    var submitListener: OnPasswordSubmitListener? = null
    private var type = 0
    private var hasOtherVerifyType = false

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_pay_password_verify
    }

    /**
     * The keys match newInstance; a missing session code becomes empty, a missing type 0, and a
     * missing flag false.
     */
    override fun handleArgsBundle(bundle: Bundle) {
        sessionCode = bundle.getString("session_code", "")
        type = bundle.getInt("type")
        hasOtherVerifyType = bundle.getBoolean("hasOtherVerifyType")
    }

    override fun initView() {
        // Sends the type read from the arguments, for example 2 when newInstance was called with
        // type 2.
        binding.otherVerifyButton.setOnClickListener { listener?.onSwitchVerifyType(type) }
        binding.submitButton.setOnClickListener { submitPassword() }
        if (hasOtherVerifyType) {
            binding.otherVerifyButton.visibility = View.VISIBLE
        } else {
            binding.otherVerifyButton.visibility = View.GONE
        }

        mKeyBoardHelper = KeyboardOffsetHelper(mActivity, binding.submitButton, binding.layoutContainer)
        mKeyBoardHelper.observeKeyboard()
    }

    private fun submitPassword() {
        // An empty entry shows a toast and returns, so the submit listener is never called with an
        // empty value.
        if (binding.passwordInput.contentText.isEmpty()) {
            ToastUtil.show(mActivity, resources.getString(R.string.string_please_input_payment_pwd))
            return
        }
        val s = MD5Util.enc(binding.passwordInput.contentText)
        submitListener?.onVerifyCodeSubmit(s)
    }

    fun clearPassword() {
        binding.passwordInput.setContentText("")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host activity that implements either interface replaces that listener; otherwise a
        // listener set from outside stays.
        if (context is OnSwitchVerifyTypeListener) {
            listener = context
        }
        if (context is OnPasswordSubmitListener) {
            submitListener = context
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mKeyBoardHelper.removeListener()
    }

    companion object Factory {
        fun newInstance(type: Int, sessionCode: String, hasOtherVerifyType: Boolean): PayPasswordVerifyFragment {
            val args = Bundle()
            val fragment = PayPasswordVerifyFragment()
            args.putString("session_code", sessionCode)
            args.putInt("type", type)
            args.putBoolean("hasOtherVerifyType", hasOtherVerifyType)
            fragment.arguments = args
            return fragment
        }
    }
}
