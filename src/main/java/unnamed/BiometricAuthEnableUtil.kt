/*
 * Reports biometrics as disabled on devices running below API level 23 (M).
 */
package unnamed

import android.os.Build

/**
 * 生物识别是否被停用：系统指纹接口从 Android 6.0 起才有，更早的系统上不提供生物识别。
 */
object BiometricAuthEnableUtil {

    @JvmStatic
    fun isBiometricDisabled(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.M
}
