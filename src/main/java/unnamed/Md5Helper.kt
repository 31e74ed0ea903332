/*
 * Reads this package's first signature, hashes it with MD5 and returns it as hex; a missing
 * signature or a thrown exception yields an empty string.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import java.security.MessageDigest

/**
 * 应用签名证书的 MD5（小写十六进制，无分隔符），随一键登录的取号结果交给服务端校验。
 */
object Md5Helper {

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getMd5(context: Context): String {
        return try {
            val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            val signature = info.signatures?.firstOrNull() ?: return ""
            val digest = MessageDigest.getInstance("MD5").digest(signature.toByteArray())
            // Each of the 16 digest bytes becomes two hex digits, so the result has 32 characters.
            digest.joinToString("") { "%02x".format(it) }
        } catch (e: Exception) {
            ""
        }
    }
}
