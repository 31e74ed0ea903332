package com.fenlarex.application

import android.util.Log

/**
 * Facade of the device-protection (Yidun HTProtect) SDK. That SDK is not part of this build, so
 * protection is only marked as set up, no device token exists (requestToken gives null, which the
 * device registration sends as an absent yidun_token) and the bound user is kept here.
 */
class HTProtectHelper private constructor() {

    @Volatile
    private var boundUserId: String? = null

    @Volatile
    private var boundUserName: String? = null

    fun bindUser(userId: String?, userName: String?) {
        boundUserId = userId
        boundUserName = userName
        Log.d(TAG, "bindUser: $userId")
    }

    companion object {
        private const val TAG = "HTProtectHelper"

        @JvmField
        val instance = HTProtectHelper()

        @Volatile
        private var initialized = false

        /** Sets protection up once per process; later calls do nothing. */
        @JvmStatic
        fun initProtect() {
            if (initialized) {
                return
            }
            initialized = true
            Log.i(TAG, "initProtect: no protection SDK in this build")
        }

        /** The protection SDK's device token: none without the SDK. */
        @JvmStatic
        fun requestToken(): String? {
            if (!initialized) {
                Log.w(TAG, "requestToken before initProtect")
            }
            return null
        }
    }
}
