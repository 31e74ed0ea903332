/*
 * Builds result intents under one action and delivers them through LocalBroadcastManager to a
 * callback that each helper registers. The companion factories are the sending side, and
 * registerBroadcast and unregisterBroadcast are the receiving side. Register before expecting
 * results, and unregister afterwards.
 */
package com.fenlarex.jalvitro.wechat

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class WXHelper(activity: Activity) {

    /**
     * Created on the first register or unregister call and bound to the activity given to the
     * constructor.
     */
    private val broadcastManager: LocalBroadcastManager by lazy {
        LocalBroadcastManager.getInstance(activity)
    }

    companion object {
        /**
         * Every intent built here carries this action, and it is the only action the receiver
         * below listens for.
         */
        private const val ACTION = "com.fenlarex.wx.result"
        private const val KEY_CODE = "key_code"
        private const val KEY_RESULT = "key_result"
        private const val KEY_AUTH_CODE = "key_auth_code"
        private const val KEY_AUTH_STATE = "key_auth_state"

        /**
         * Example: createResultIntent(0, "ok") sends code 0 plus the result; createResultIntent(0,
         * null) sends only code -2.
         */
        fun createResultIntent(errCode: Int, result: String?): Intent {
            return Intent().apply {
                action = ACTION
                //result 为空时返回码为 -2
                putExtra(KEY_CODE, result?.let { errCode } ?: -2)
                result?.let {
                    putExtra(KEY_RESULT, result)
                }
            }
        }

        /**
         * Carries only the code, with no result or auth extras.
         */
        fun createErrorIntent(result: Int): Intent {
            return Intent().apply {
                action = ACTION
                putExtra(KEY_CODE, result)
            }
        }

        /**
         * errCode is stored as given; code and state are added only when non-null, so a receiver
         * finds missing keys rather than null values.
         */
        fun createAuthIntent(errCode: Int, code: String?, state: String?): Intent {
            return Intent().apply {
                action = ACTION
                putExtra(KEY_CODE, errCode)
                code?.let {
                    putExtra(KEY_AUTH_CODE, code)
                }
                state?.let {
                    putExtra(KEY_AUTH_STATE, state)
                }
            }
        }
    }


    /**
     * Receiver from the latest registerBroadcast call; unregisterBroadcast acts on this one.
     */
    private var receiver: BroadcastReceiver? = null

    /**
     * Wraps the callback in a receiver filtered to ACTION; LocalBroadcastManager delivers only
     * broadcasts sent through it within this process.
     */
    fun registerBroadcast(onReceive: (context: Context, intent: Intent?) -> Unit) {
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                onReceive.invoke(context, intent)
            }
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction(ACTION)
        receiver?.let {
            broadcastManager.registerReceiver(it, intentFilter)
        }
    }

    fun unregisterBroadcast() {
        // Does nothing if registerBroadcast was never called.
        receiver?.let {
            broadcastManager.unregisterReceiver(it)
        }
    }
}
