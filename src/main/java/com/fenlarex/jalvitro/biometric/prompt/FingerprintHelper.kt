/*
 * Keeps one prompt manager per page. authenticate shows the system biometric prompt on that page
 * and reports the result to the callback, and isFingerprintEnabled defers to the same manager's
 * availability check.
 */
package com.fenlarex.jalvitro.biometric.prompt

import androidx.fragment.app.FragmentActivity
import unnamed.BiometricAuthCallback

/**
 * 指纹验证：在给定页面上弹出系统生物识别框，negativeButtonText 为弹框的负向按钮文字
 */
class FingerprintHelper(private val activity: FragmentActivity) {

    private val promptManager = BiometricPromptManager(activity)

    fun authenticate(callback: BiometricAuthCallback, negativeButtonText: String? = null) {
        promptManager.authenticateActivity(activity, callback, null, null, negativeButtonText)
    }

    /** 设备支持且已录入指纹 */
    fun isFingerprintEnabled(): Boolean = promptManager.isBiometricAvailable()
}
