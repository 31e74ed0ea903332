/*
 * Stores the last denial time per permission name in SpUtilsForGive and allows a new request once
 * cooldownMillis, one hour by default, has passed.
 */
package unnamed

import android.content.Context
import com.fenlarex.jalvitro.utils.SpUtilsForGive

/**
 * 权限请求冷却控制
 *
 * 记录每个权限上次被"拒绝"的时间,用于判断是否已过冷却期。
 */
object PermissionCooldown {

    private var cooldownMillis = 3600000L

    /**
     * 判断权限是否已冷却(可以重新请求)
     *
     * @return true = 已冷却可以请求, false = 仍在冷却期跳过
     */
    fun isCooldownExpired(context: Context, permission: String): Boolean {
        val lastDeniedTime = SpUtilsForGive.getLong(context, permission, 0L)
        // A granted or never-denied permission reads 0, so the check passes; a denial 10 minutes
        // ago fails against one hour.
        return System.currentTimeMillis() - lastDeniedTime >= cooldownMillis
    }

    /**
     * 记录权限请求结果
     *
     * - 授予: 清除冷却记录
     * - 拒绝: 记录当前时间为拒绝时间
     */
    fun recordRequestResult(context: Context, permission: String, granted: Boolean) {
        if (granted) {
            SpUtilsForGive.putLong(context, permission, 0L)
        } else {
            SpUtilsForGive.putLong(context, permission, System.currentTimeMillis())
        }
    }

    fun setCooldownMillis(millis: Long) {
        cooldownMillis = millis
    }
}
