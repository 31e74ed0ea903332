/*
 * Keeps one process-wide ConfigUseCase and forwards route lookups, bucket loading and the load
 * time limit to it. init picks the debug or release bucket URL and default file name from
 * mDebuggable, so setDebug only changes that choice if it runs before the use case is created.
 * Each forwarding method creates the use case on first use. getRouteValue and
 * setLoadBucketTimeLimit read mAppContext, so init or loadBucket must run first or the lateinit
 * access throws.
 */
package com.fenlarex.jalvitro.unirouter.pathconfig

import android.content.Context
import com.fenlarex.jalvitro.unirouter.pathconfig.usecase.ConfigUseCase

internal object PathLoader {
    private lateinit var mAppContext: Context
    private lateinit var mUseCase: ConfigUseCase
    private var mDefaultConfigFileName = "default_config.gdhecate"
    private var mDebugDefaultConfigFileName = "default_config_cc.gdhecate"
    private var mBucketUrl =
        "https://cdn.config.example/wacs-route/android-app.gdhecate.list"
    private var mDebugBucketUrl =
        "https://cdn.config.example/wacs-route-test/android-app.gdhecate.list"
    private var mDebuggable: Boolean = true


    fun init(context: Context) {
        // Initialize the context
        mAppContext = context.applicationContext

        // Create the use case with the provided context
        mUseCase = if (mDebuggable) ConfigUseCase(
            context = context,
            mBucketUrl = mDebugBucketUrl,
            mDefaultConfigFileName = mDebugDefaultConfigFileName
        ) else ConfigUseCase(
            context = context,
            mBucketUrl = mBucketUrl,
            mDefaultConfigFileName = mDefaultConfigFileName
        )

    }

    private fun checkUseCaseIsInitialized(appContext: Context) {
        if (!PathLoader::mUseCase.isInitialized) {
            init(appContext)
        }
    }

    fun getRouteValue(key: String): String {
        checkUseCaseIsInitialized(mAppContext)
        // A missing route is returned as "" rather than null.
        return mUseCase.getRouteValue(key) ?: ""
    }

    internal fun loadBucket(context: Context) {
        checkUseCaseIsInitialized(context)
        mUseCase.loadAllConfig(context)
    }

    fun setLoadBucketTimeLimit(setTime: Long) {
        checkUseCaseIsInitialized(mAppContext)
        mUseCase.setLoadBucketTimeLimit(setTime)
    }

    fun setDebug(isDebug: Boolean) {
        this.mDebuggable = isDebug
        PathLogger.setDebug(isDebug)
    }

    fun isDebug(): Boolean {
        return mDebuggable
    }
}
