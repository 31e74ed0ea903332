package com.fenlarex.application

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.ActivityStack

/**
 * Counts the process's activities, registered once by the application. When the first activity
 * starts the app comes to the foreground; when the last one stops it goes to the background, and
 * the listeners hear both. Each created activity is on ActivityStack until it is destroyed.
 */
class ActivityLifecycleManager private constructor() : Application.ActivityLifecycleCallbacks {

    interface ForegroundListener {
        fun onForeground()
        fun onBackground()
    }

    private val listeners = CopyOnWriteArrayList<ForegroundListener>()

    // Activities between onStart and onStop: visible ones.
    private var startedCount = 0

    // Activities between onCreate and onDestroy.
    private var createdCount = 0

    fun addListener(listener: ForegroundListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: ForegroundListener) {
        listeners.remove(listener)
    }

    fun hasVisibleActivity(): Boolean = startedCount > 0

    fun hasCreatedActivity(): Boolean = createdCount > 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        createdCount++
        ActivityStack.getInstance().pushActivity(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
        if (startedCount == 1) {
            listeners.forEach { it.onForeground() }
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        if (startedCount > 0) {
            startedCount--
            if (startedCount == 0) {
                listeners.forEach { it.onBackground() }
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (createdCount > 0) {
            createdCount--
        }
        ActivityStack.getInstance().removeActivity(activity)
    }

    companion object {
        private val INSTANCE = ActivityLifecycleManager()

        fun getInstance(): ActivityLifecycleManager = INSTANCE
    }
}
