/*
 * Offers fingerprint verification as an alternative step in the same flow. Tapping the fingerprint
 * layout opens a biometric prompt through BiometricPromptManager, and results arrive in
 * FingerprintAuthCallback. On success, the presenter's label is passed to the host's InputListener
 * as the verification value; errors appear as a toast. The switch button asks the host's
 * VerifyListener to change the verify type. The presenter is created lazily from mSessionCode,
 * which handleArgsBundle must set before initView uses it.
 */
package com.fenlarex.jalvitro.authentication.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.fenlarex.jalvitro.authentication.databinding.FragmentFingerprintVerifyBinding
import com.fenlarex.jalvitro.authentication.presenter.FingerprintVerifyPresenter
import com.fenlarex.jalvitro.biometric.prompt.BiometricPromptManager
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.utils.ToastUtil
import unnamed.BiometricAuthCallback
import unnamed.InputListener
import unnamed.PopupCallbacks
import unnamed.R
import unnamed.VerifyListener
import by.kirich1409.viewbindingdelegate.viewBinding
import unnamed.requireFragmentContentView

class FingerprintVerifyFragment : BaseFragment() {

    private lateinit var mSessionCode: String
    private var type: Int = 0
    private var hasOtherVerifyType: Boolean = false
    private var verifyListener: VerifyListener? = null
    private var callback: InputListener? = null
    private val binding by viewBinding(FragmentFingerprintVerifyBinding::bind, ::requireFragmentContentView)
    private val presenter: PopupCallbacks.LabelCallbacks by lazy { FingerprintVerifyPresenter(this, mSessionCode) }
    /**
     * Created on the first fingerprint tap, because mActivity is needed to build it.
     */
    private val biometricManager by lazy { BiometricPromptManager(mActivity) }
    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_fingerprint_verify
    }

    /**
     * Reads the keys written by newInstance; a missing type becomes 0 and a missing flag becomes
     * false.
     */
    override fun handleArgsBundle(bundle: Bundle) {
        mSessionCode = bundle.getString("session_code", "")
        type = bundle.getInt("type")
        hasOtherVerifyType = bundle.getBoolean("hasOtherVerifyType")
    }

    override fun initView() {
        super.initView()
        binding.switchVerifyType.setOnClickListener { onSwitchVerifyClick(this, it) }
        if (hasOtherVerifyType) {
            binding.switchVerifyType.visibility = View.VISIBLE
        } else {
            binding.switchVerifyType.visibility = View.GONE
        }
        binding.fingerprintLayout.root.setOnClickListener {
            onFingerprintClick(this, it)
        }
        // Accessing the presenter here builds it for the first time, which requires mSessionCode
        // to be set already.
        presenter.onDismiss()
        // The tips text lives in the included fingerprint layout, so it is found through that
        // layout's root view.
        binding.fingerprintLayout.root.findViewById<TextView>(R.id.fingerprint_tips)!!.setText(R.string.string_fingerprint_verify_tips)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is VerifyListener) {
            verifyListener = context
        }
        if (context is InputListener) {
            callback = context
        }
    }

    private fun onSwitchVerifyClick(fragment: FingerprintVerifyFragment, view: View) {
        verifyListener?.onSwitchVerifyType(fragment.type)
    }

    private fun onFingerprintClick(fragment: FingerprintVerifyFragment, view: View) {
        // The prompt's negative button is labelled with the cancel string, and every outcome is
        // reported to a new FingerprintAuthCallback.
        biometricManager.authenticateFragment(
            this@FingerprintVerifyFragment,
            FingerprintAuthCallback(this@FingerprintVerifyFragment),
            resources.getString(R.string.string_fingerprint_verify),
            negativeText = resources.getString(R.string.string_cancel)
        )
    }

    /**
     * Holds an explicit fragment reference for its calls. Cancel and the negative button do
     * nothing, so closing the prompt leaves the screen unchanged and the user can tap again.
     */
    inner class FingerprintAuthCallback(private val fragment: FingerprintVerifyFragment) :
        BiometricAuthCallback {
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            ToastUtil.show(fragment.mActivity, errString.toString())
        }

        override fun onCancel() {
        }

        override fun onAuthenticationSucceeded() {
            fragment.onFingerprintSucceeded(fragment)
        }

        override fun onNegativeButtonCallBack() {
        }

    }

    private fun onFingerprintSucceeded(fragment: FingerprintVerifyFragment) {
        fragment.submitFingerprintResult()
    }

    private fun submitFingerprintResult() {
        // Sends the presenter's label rather than any typed input; nothing happens if the host is
        // not an InputListener.
        callback?.onVerifyCodeSubmit(presenter.getLabel())
    }

    companion object {
        /**
         * Builds the argument bundle under the same keys that handleArgsBundle reads.
         */
        fun newInstance(type: Int, sessionCode: String, hasOtherVerifyType: Boolean) =
            FingerprintVerifyFragment().apply {
                arguments = Bundle().apply {
                    putString("session_code", sessionCode)
                    putInt("type", type)
                    putBoolean("hasOtherVerifyType", hasOtherVerifyType)
                }
            }
    }
}
