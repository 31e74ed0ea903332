/*
 * Holds the process's Application for static access: init stores it, and the app getter falls back
 * to reflection on ActivityThread and caches the result. getCurProcessName chooses how to find the
 * current process name by API level.
 */
package com.fenlarex.jalvitro.utils

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

/**
 * 全局 Application 与进程名
 */
object Utils {

    @Volatile
    private var sApp: Application? = null

    /**
     * 应用启动时登记的 Application；未登记时取当前进程的 Application
     */
    @JvmStatic
    val app: Application
        get() = sApp ?: currentApplication().also { sApp = it }

    @JvmStatic
    fun init(application: Application) {
        sApp = application
    }

    @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
    private fun currentApplication(): Application {
        val activityThread = Class.forName("android.app.ActivityThread")
        // Reflection failures here are not caught and propagate out of the app getter.
        return activityThread.getMethod("currentApplication").invoke(null) as Application
    }

    /**
     * 当前进程名；取不到时为 null
     */
    @JvmStatic
    fun getCurProcessName(context: Context): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        }
        val pid = Process.myPid()
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return null
        // Before API 28, the name is found by matching this process id among the running app
        // processes; a missing manager, a null list or no match gives null.
        return manager.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
    }
}
