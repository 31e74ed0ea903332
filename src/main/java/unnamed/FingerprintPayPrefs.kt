/*
 * Stores a per-account fingerprint-payment state in SpUtilsForGive preferences (0 unset, 1
 * enabled, 2 suppressed) and combines it with BiometricPromptManager device checks to decide
 * readiness and setup prompts.
 */
package unnamed

import android.app.Activity
import com.fenlarex.jalvitro.biometric.prompt.BiometricPromptManager
import com.fenlarex.jalvitro.utils.SpUtilsForGive

/**
 * 指纹支付开关的偏好设置工具类.
 */
object FingerprintPayPrefs {

    /**
     *  持续化标记已开启指纹支付
     */
    fun enableFingerprintPay(activity: Activity) {
        val uid = UserSession.getInstance().profile.uid
        SpUtilsForGive.putInt(activity, getPreferenceKey(), 1)
    }

    /**
     * 暂缓支持指纹支付
     * 指纹支付当前暂定三种状态 0 初始态未开启 1 开启状态 2 暂缓开启
     */
    fun suppressFingerprintPay(activity: Activity) {
        SpUtilsForGive.putInt(activity, getPreferenceKey(), 2)
    }

    /**
     * 是否开启了指纹支付
     */
    fun isFingerprintPayEnabled(activity: Activity): Boolean {
        val fingerprintPay: Int = SpUtilsForGive.getInt(activity, getPreferenceKey(), 0)
        // Only 1 counts; a missing key reads as 0, and a suppressed 2 also returns false.
        return fingerprintPay == 1
    }

    /**
     * 开启入口是否已满足功能: 系统支持+用户手动开启
     */
    fun isFingerprintPayReady(activity: Activity): Boolean {
        return BiometricPromptManager(activity).isBiometricAvailable() && isFingerprintPayEnabled(activity)
    }

    /**
     * 是否满足提示设置生物识别开启的条件
     */
    fun shouldPromptSetup(activity: Activity): Boolean {
        // True when the user enabled the feature but no biometric is currently enrolled on the
        // device.
        return !BiometricPromptManager(activity).isBiometricEnrolled() && isFingerprintPayEnabled(activity)
    }

    fun getPreferenceKey(): String {
        // The uid suffix gives each logged-in account its own flag.
        return "is_open_fingerprint_pay_" + UserSession.getInstance().profile.uid
    }
}
