/*
 * Shows a biometric prompt through BiometricAuthHelper, but only when the device has the hardware
 * and the helper reports biometrics available. The texts set by setPromptText are stored in fields
 * and used by both forms of authenticate, which prompt over the context given at construction.
 * authenticateFragment and authenticateActivity take their texts with each call.
 */
package com.fenlarex.jalvitro.biometric.prompt

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import unnamed.BiometricAuthCallback
import unnamed.BiometricAuthHelper

class BiometricPromptManager(private val context: Context) {

    private val biometricHelper = BiometricAuthHelper(context)

    private var promptTitle: String? = null
    private var promptDescription: String? = null
    private var promptNegativeText: String? = null

    /** Texts of the next [authenticate] prompt. */
    fun setPromptText(title: String?, description: String?, negativeText: String?): BiometricPromptManager {
        promptTitle = title
        promptDescription = description
        promptNegativeText = negativeText
        return this
    }

    /** Prompts over the activity this manager was made with, with the texts of [setPromptText]. */
    fun authenticate(callback: BiometricAuthCallback) {
        // The context must be a FragmentActivity, as from() ensures; any other context makes this
        // cast throw.
        authenticateActivity(context as FragmentActivity, callback, promptTitle, promptDescription, promptNegativeText)
    }

    /** The same prompt, where only a passed authentication matters to the caller. */
    fun authenticate(onAuthenticationSucceeded: () -> Unit) {
        val succeeded = onAuthenticationSucceeded
        authenticate(object : BiometricAuthCallback {
            override fun onAuthenticationSucceeded() = succeeded()
            // Errors, the negative button and cancel are all ignored, so the lambda runs only on
            // success.
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {}
            override fun onNegativeButtonCallBack() {}
            override fun onCancel() {}
        })
    }

    fun authenticateFragment(
        fragment: Fragment, callback: BiometricAuthCallback, title: String? = null, description: String? = null, negativeText: String? = null
    ) {
        // When biometrics are unavailable, nothing is shown and the callback is never called.
        if (isBiometricAvailable()) {
            // The fixed text goes between the title and the description, and the flag is false for
            // both entry points.
            biometricHelper.authenticate2(fragment, title, "请验证身份继续操作", description, false, negativeText, callback)
        }
    }

    fun authenticateActivity(
        activity: FragmentActivity, callback: BiometricAuthCallback, title: String? = null, description: String? = null, negativeText: String? = null
    ) {
        if (isBiometricAvailable()) {
            biometricHelper.authenticateActivity(activity, title, "请验证身份继续操作", description, false, negativeText, callback)
        }
    }

    fun isBiometricEnrolled(): Boolean = biometricHelper.isBiometricAvailable()

    /**
     * True only when the hardware check and the helper's availability check both pass.
     */
    fun isBiometricAvailable(): Boolean = isHardwareSupported() && isBiometricEnrolled()

    fun isHardwareSupported(): Boolean = biometricHelper.isHardwareAuthAvailable()

    companion object {
        @JvmStatic
        fun from(activity: FragmentActivity): BiometricPromptManager = BiometricPromptManager(activity)
    }
}
