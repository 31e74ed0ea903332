/*
 * Abstract base for pages that switch on a biometric feature, such as unlock or payment. It shows
 * a toolbar screen with a subtitle, a privacy checkbox, an agreement link and a confirm button.
 * Pressing confirm passes through a chain of gates and ends at the system biometric prompt.
 * Subclasses supply the subtitle, the prompt title and the action taken on success. They may also
 * add an extra gate that blocks the flow before enrollment is checked.
 */
package com.fenlarex.fingerprint.activity

import android.content.Intent
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.fenlarex.R
import com.fenlarex.jalvitro.biometric.prompt.BiometricPromptManager
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.AlertDialogUtils
import com.fenlarex.jalvitro.utils.StatusBarUtils
import com.fenlarex.jalvitro.utils.ToastUtil
import com.fenlarex.databinding.ActivityOpenBiometricBinding
import unnamed.BiometricAuthCallback
import unnamed.UserSession
import unnamed.requireActivityContentView
import by.kirich1409.viewbindingdelegate.viewBinding

/**
 * 开个指纹
 */
abstract class OpenBiometricActivity : BaseActivity() {

    /**
     * Bound from the activity's content view, so immersive and initView may only touch it after
     * the layout from getLayoutResourceId has been set.
     */
    private val binding by viewBinding { activity: BaseActivity -> ActivityOpenBiometricBinding.bind(requireActivityContentView(activity)) }
    /**
     * Used only for the enrollment check; startAuthentication builds its own separate
     * BiometricPromptManager.
     */
    private val biometricPromptManager: BiometricPromptManager by lazy { BiometricPromptManager(this) }

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_open_biometric
    }

    override fun immersive() {
        StatusBarUtils.immersive(this)
        StatusBarUtils.setPaddingSmart(this, binding.toolbar)
    }

    override fun initView() {
        hideActionBar()

        binding.subtitleText.text = getSubtitleText()
        binding.backButton.setOnClickListener { onBackClick(it) }
        binding.confirmButton.setOnClickListener { onConfirmClick(it) }
        binding.agreementText.setOnClickListener { onAgreementClick(it) }
    }

    protected abstract fun onAuthenticationSucceeded()
    protected abstract fun getTitleText(): String
    protected abstract fun getSubtitleText(): String
    /**
     * Returning true stops onConfirmClick silently here, so an overriding subclass must give the
     * user its own feedback.
     */
    protected open fun isVerificationRequired(): Boolean = false

    /**
     * Every close path, including subclass calls to finish after success, plays this slide-out
     * animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_right)
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    /**
     * Gates run in order: privacy consent, then the subclass gate, then enrollment. The prompt
     * opens only when all three pass. With the box unchecked, the consent toast shows and nothing
     * else runs.
     */
    private fun onConfirmClick(view: View?) {
        trackHelper.onButtonClick("立即开启")
        if (!binding.privacyCheckBox.isChecked) {
            ToastUtil.show(context, R.string.toast_read_and_selected_privacy_policy)
            return
        }

        if (isVerificationRequired()) {
            return
        }

        if (!biometricPromptManager.isBiometricEnrolled()) {
            showUnsetFingerprintDialog()
            return
        }

        startAuthentication()
    }

    private fun onAgreementClick(view: View?) {
        // A null or empty agreement URL makes the link do nothing.
        val url = UserSession.getInstance().profile.getSettings().fingerPayAgreementUrl
        if (!TextUtils.isEmpty(url)) {
            ConfigMessenger.push(context, url)
        }
    }

    private fun showUnsetFingerprintDialog() {
        AlertDialogUtils.newBuilder(context)
            .setContent(R.string.dialog_unset_fingerprint)
            .setCancelBtn(R.string.string_cancel)
            .setCancelBtnTextColor(ContextCompat.getColor(this, R.color.color_777777))
            .setOKBtn(R.string.dialog_go_setting)
            .setOKBtnTextColor(ContextCompat.getColor(this, R.color.color_fc6621))
            .setOKCallback { openSettings() }
            .show()
    }

    private fun openSettings() {
        // Opens the general system settings screen, from which the user must find fingerprint
        // enrollment themselves.
        startActivity(Intent(Settings.ACTION_SETTINGS))
    }

    /**
     * 开始验证生物识别框
     */
    private fun startAuthentication() {
        BiometricPromptManager(this).authenticateActivity(
            this, object : BiometricAuthCallback {

                // Every error code gets the same toast. Cancel and the negative button do nothing,
                // so the user stays on this page and can confirm again.
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    ToastUtil.show(context, R.string.toast_fingerprint_verify_failed)
                }

                override fun onAuthenticationSucceeded() {
                    this@OpenBiometricActivity.onAuthenticationSucceeded()
                }

                override fun onNegativeButtonCallBack() {
                }

                override fun onCancel() {
                }
            }, getTitleText()
        )
    }
}
