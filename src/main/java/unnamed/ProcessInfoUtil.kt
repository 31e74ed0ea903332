package unnamed

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import java.io.File

/**
 * Facts about the app's own process.
 */
object ProcessInfoUtil {

    /**
     * The name of this process, read from /proc/self/cmdline before API 28; null when unreadable.
     */
    fun getProcessName(): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        }
        return try {
            File("/proc/self/cmdline").readText().trim { it <= ' ' || it == '\u0000' }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The package part of the process name ("com.a:push" gives "com.a").
     */
    fun getPackageName(): String? {
        return getProcessName()?.substringBefore(':')
    }

    /**
     * True when the task on top of the screen belongs to this app.
     */
    @Suppress("DEPRECATION")
    fun isTopActivitySelf(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager? ?: return false
        val top = manager.getRunningTasks(1)?.firstOrNull()?.topActivity ?: return false
        return top.packageName == context.packageName
    }
}
