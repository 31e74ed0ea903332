package com.fenlarex.jalvitro.biometric.prompt

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import unnamed.BiometricAuthCallback
import unnamed.BiometricAuthHelper

class BiometricPromptManager(context: Context) {

    private val biometricHelper = BiometricAuthHelper(context)

    fun authenticateFragment(
        fragment: Fragment, callback: BiometricAuthCallback, title: String? = null, description: String? = null, negativeText: String? = null
    ) {
        if (isBiometricAvailable()) {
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

    fun isBiometricAvailable(): Boolean = isHardwareSupported() && isBiometricEnrolled()

    fun isHardwareSupported(): Boolean = biometricHelper.isHardwareAuthAvailable()
}
