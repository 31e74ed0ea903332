/*
 * Hosts a home content fragment and refreshes it when a local broadcast with
 * ACTION_NOTIFY_UPDATE_UI arrives. notifyUpdateFreqEmployeeUI sends that broadcast from anywhere
 * that has a Context. The receiver is registered in onAttach and unregistered in onDestroy, and on
 * each broadcast it calls getData on the subclass's content fragment.
 */
package com.fenlarex.jalvitro.contacts.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.fenlarex.jalvitro.common.fragment.BaseFragment

abstract class BaseHomeFragment : BaseFragment() {
    companion object {
        const val ACTION_NOTIFY_UPDATE_UI = "action.update.ui"

        //通知Fragment更新UI
        fun notifyUpdateFreqEmployeeUI(context: Context) {
            val intent = Intent()
            intent.action = ACTION_NOTIFY_UPDATE_UI
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }

    private lateinit var mLocalBroadcastManager: LocalBroadcastManager

    abstract fun geHomeContentFragment(): BaseHomeContentFragment

    private val mBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when {
                // getData reloads through the content fragment's presenter, so a broadcast that
                // arrives before that fragment's initView would hit an unset lateinit field.
                intent?.action == ACTION_NOTIFY_UPDATE_UI -> geHomeContentFragment().getData()
            }
        }
    }

    private fun registerBroadcastReceiver() {
        val filter = IntentFilter()
        filter.addAction(ACTION_NOTIFY_UPDATE_UI)
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, filter)
    }

    private fun unregisterBroadcastReceiver() {
        mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The manager must be assigned before registering, because unregisterBroadcastReceiver
        // reads this same lateinit field in onDestroy.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(mActivity)
        registerBroadcastReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterBroadcastReceiver()
    }

    /**
     * 滚动到指定字母的位置
     */
    fun scrollToPosition(word: Char) {
        geHomeContentFragment().scrollToPosition(word)
    }
}
