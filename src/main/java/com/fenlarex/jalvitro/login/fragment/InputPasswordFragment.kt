/*
 * Shows a password field with a next button and leaves validation and submission to the host
 * activity. onAttach picks up an optional PasswordListener, which checks and receives the
 * password. It also picks up an optional PasswordHost, which can add an extra input view and gate
 * the button. Each text edit recomputes the button state, and a click validates and then either
 * shows the returned message or submits.
 */
package com.fenlarex.jalvitro.login.fragment

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.gatui.views.input.GatInputView
import unnamed.LoginResourceIds
import unnamed.FragmentViewBindingProperty
import unnamed.InputPasswordView
import unnamed.PasswordErrorView
import unnamed.PasswordNextBinding
import unnamed.requireFragmentContentView

class InputPasswordFragment : BaseFragment() ,InputPasswordView, PasswordErrorView{

    private val binding by FragmentViewBindingProperty { fragment: BaseFragment -> PasswordNextBinding.bind(requireFragmentContentView(fragment)) }

    private var listener: PasswordListener? = null
    private var host: PasswordHost? = null

    companion object {
        fun newInstance(): InputPasswordFragment {
            return InputPasswordFragment()
        }
    }

    interface PasswordListener {
        fun onPasswordSubmitted(password: String)

        fun validatePassword(password: String): Pair<Boolean, String>
    }

    interface PasswordHost {
        fun isButtonEnabled(): Boolean

        fun createInputView(container: LinearLayout): GatInputView?
    }

    override fun getLayoutResourceId(): Int {
        return LoginResourceIds.layout.fragment_login_input_password
    }

    override fun initView() {
        super.initView()
        // The host may add its own input view to the container. The same watcher is attached to
        // it, so edits there also recompute the button, though only the password text is checked.
        var inputView = host?.createInputView(binding.container)
        val textWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val password = binding.ilPwd.contentText
                // Needs a non-empty password plus host approval; with no host the gate is true, so
                // typing "a" enables the button.
                val enabled = password.length > 0 && (host?.isButtonEnabled() ?: true)
                binding.btnNext.setEnabled(enabled)
            }
        }
        binding.ilPwd.content.addTextChangedListener(textWatcher)
        inputView?.content?.addTextChangedListener(textWatcher)

        binding.btnNext.setOnClickListener { view -> onLoginClick(view) }
    }

    private fun onLoginClick(view: View?) {
        val password = binding.ilPwd.contentText
        // Null when no PasswordListener is attached, and then a click does nothing; on failure the
        // second value is the message shown.
        val validateResult = listener?.validatePassword(password)
        if (validateResult != null) {
            if (!validateResult.first) {
                showError(validateResult.second)
                return
            }
            submitPassword(password)
        }
    }

    override fun applyInputType() {
        // Skipped when the fragment is not added, so the binding is not touched then; otherwise
        // the password becomes visible plain text.
        if (!isAdded) {
            return
        }
        binding.ilPwd.getContent()
            .setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
    }

    private fun submitPassword(password: String) {
        listener?.onPasswordSubmitted(password)
    }

    private fun showError(errorMessage: String) {
        binding.ilPwd.showError(errorMessage)
    }

    override fun clearError() {
        if (isAdded) binding.ilPwd.showNormalState()
    }

    /**
     * The host may implement either interface, both or neither; a missing one leaves its field
     * null and makes the matching calls no-ops.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PasswordListener) {
            listener = context
        }
        if (context is PasswordHost) {
            host = context
        }
    }


}
