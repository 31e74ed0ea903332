/*
 * Hosts a DingTalkShare helper built from the ShareObject the base activity reads from its intent,
 * and turns local result broadcasts into the base class's finish calls. The companion starts the
 * activity for a result and builds the result intent; both it and the receiver use the same action
 * string and "key_result" extra. The receiver is registered in onCreate and unregistered in
 * onDestroy, so mReceiver is assigned before onDestroy reads it in the normal lifecycle.
 */
package com.fenlarex.kaiframework.share.platfrom.dd

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.fenlarex.kaiframework.share.entity.ShareObject
import com.fenlarex.kaiframework.share.platfrom.BaseHelperActivity
import unnamed.DingTalkShare

class DDHelperActivity : BaseHelperActivity<DingTalkShare>() {

    companion object {

        fun startShareActivity(activity: Activity, shareObject: ShareObject, reqCode: Int) {
            val intent = BaseHelperActivity.createIntent(activity, shareObject, DDHelperActivity::class.java)
            activity.startActivityForResult(intent, reqCode)
        }

        /**
         * Builds the intent the receiver below matches; sent through LocalBroadcastManager in this
         * app, a result of 2 leads to finishWithCancel.
         */
        fun createResultIntent(result: Int): Intent {
            return Intent().apply {
                action = "com.fenlarex.share.wx.result"
                putExtra("key_result", result)
            }
        }

    }

    lateinit var mReceiver: BroadcastReceiver

    /**
     * Lazy, so the manager is fetched only once the activity exists as a Context.
     */
    private val mLBM: LocalBroadcastManager by lazy {
        LocalBroadcastManager.getInstance(this)
    }

    override fun createHelper(): DingTalkShare = DingTalkShare(this, shareObject!!)

    private fun registerReceiver() {
        mReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                // An intent without extras is ignored and the activity stays open.
                if (intent?.extras == null) {
                    return
                }
                // Result codes: 1 success, 2 cancel, 3 error
                when (intent.getIntExtra("key_result", 0)) {
                    // Values other than 1, 2 or 3, including the default 0 when key_result is
                    // absent, match no branch and finish nothing.
                    1 -> {
                        finishWithSuccess()
                    }

                    2 -> {
                        finishWithCancel()
                    }

                    3 -> {
                        finishWithError()
                    }
                }
            }
        }

        // This action must equal the one set in createResultIntent, or results never arrive.
        val filter = IntentFilter()
        filter.addAction("com.fenlarex.share.wx.result")
        mLBM.registerReceiver(mReceiver, filter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        mLBM.unregisterReceiver(mReceiver)
    }
}
