/*
 * Collects a new password in a single input, enables the complete button only for non-blank text,
 * and leaves validation, error text and submission to the host. onAttach stores the host as the
 * ModifyPasswordCallback, and initView wires the text watcher and the click listener. A click
 * trims the input and asks the host whether it is valid. A valid password is sent to the host
 * through onPasswordSubmit; otherwise the host's error message is shown under the field.
 */
package com.fenlarex.verify.ui

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.fenlarex.R
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.databinding.IncludeModifyPasswordBinding
import unnamed.FragmentViewBindingProperty
import unnamed.requireFragmentContentView

class ModifyPasswordFragment: BaseFragment() {

    // Binds the fragment's content view lazily
    private val binding: IncludeModifyPasswordBinding by FragmentViewBindingProperty { fragment: BaseFragment ->
        IncludeModifyPasswordBinding.bind(requireFragmentContentView(fragment))
    }


    /**
     * Set only in onAttach, and only when the host context implements ModifyPasswordCallback. With
     * any other host, the first validate, message or submit call reads it uninitialized and
     * throws, so the host must implement the interface.
     */
    private lateinit var mModifyPasswordCallback:ModifyPasswordCallback

    interface ModifyPasswordCallback{
        fun isPasswordValid(password: String):Boolean
        fun getPasswordErrorMessage():String
        fun onPasswordSubmit(password: String)
    }

    private fun validatePassword(password: String):Boolean {
        return mModifyPasswordCallback.isPasswordValid(password)
    }

    private fun getErrorMessage():String {
        return mModifyPasswordCallback.getPasswordErrorMessage()
    }

    /**
     * The trimmed text is both validated and submitted, so surrounding spaces never reach the
     * host. For example, "  abc " is checked as "abc" and sent as "abc".
     */
    private fun onSubmitClick(view: View) {
        trackHelper.onButtonClick("完成")
        val password = binding.inputPassword.contentText.trim()
        if (validatePassword(password)) {
            submitPassword(password)
        } else {
            showError(getErrorMessage())
        }
    }

    private fun submitPassword(password: String) {
        mModifyPasswordCallback.onPasswordSubmit(password)
    }

    private fun showError(errorMessage: String) {
        binding.inputPassword.showError(errorMessage)
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.include_modify_password
    }

    override fun initView() {
        binding.inputPassword.getContent().addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // The button stays disabled unless the text has at least one non-whitespace
                // character, so "   " leaves it off. This matches the trim done on submit.
                binding.btnComplete.setEnabled(!TextUtils.isEmpty(s?.trim()))
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.btnComplete.setOnClickListener { onSubmitClick(it) }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ModifyPasswordCallback) {
            mModifyPasswordCallback = context
        }
    }

    companion object{
        fun newInstance(): ModifyPasswordFragment {
            return ModifyPasswordFragment()
        }
    }
}
