/*
 * Publishes the app's launcher shortcuts for scan, assets and the AI assistant as dynamic
 * shortcuts on API 25 (N_MR1) and above, and can clear them. One private builder makes every
 * shortcut: a launch intent to WelcomeActivity that carries the shortcut id in the ID_FROM extra.
 * initAllShortcuts and initShortcut each replace the whole dynamic set on every call. They differ
 * only in whether the AI shortcut is included, and isShowScan decides whether scan is added at the
 * front. Below N_MR1 nothing is published and an error is logged.
 */
package com.fenlarex.util

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import com.fenlarex.R
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.launch.activity.WelcomeActivity

object GATShortcutManager {
    const val ID_AI = "ai"
    const val ID_ASSETS = "assets"
    const val ID_SCAN = "scan"
    //标识是哪在快捷方式启动app
    const val ID_FROM = "from"

    /**
     * Does anything only when at least one dynamic shortcut exists. The pinned-shortcut count is
     * checked only after the dynamic set has been emptied, so with no dynamic shortcuts the pinned
     * ones are never looked at.
     */
    fun removeAllShortcut(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val shortcutManager = context.getSystemService(ShortcutManager::class.java)
            // A missing ShortcutManager or a null list counts as zero, so the method returns
            // without change.
            val dynamicShortcuts = shortcutManager?.dynamicShortcuts?.size ?: 0
            if (dynamicShortcuts > 0) {
                shortcutManager?.dynamicShortcuts = emptyList()
                val pinnedShortcuts = shortcutManager?.pinnedShortcuts?.size ?: 0
                if (pinnedShortcuts > 0) {
                    shortcutManager?.updateShortcuts(emptyList())
                }
            }
        }
    }


    /**
     * 初始化
     */
    fun initAllShortcuts(context: Context, isShowScan: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val shortcutManager = context.getSystemService(ShortcutManager::class.java)
            // With isShowScan true the order is scan, assets, AI. Otherwise it is assets, AI.
            val list: List<ShortcutInfo> = if (isShowScan) {
                listOf(getScanShortcut(context), getAssetsShortcut(context), getAIShortcut(context))
            } else {
                listOf(getAssetsShortcut(context), getAIShortcut(context))
            }

            // setDynamicShortcuts replaces the previous dynamic set rather than adding to it. So
            // calling initShortcut after initAllShortcuts removes the AI shortcut.
            shortcutManager?.dynamicShortcuts = list
            LogUtil.d("init success")
        } else LogUtil.e("VERSION.SDK_INT < M")
    }

    /**
     * 初始化
     */
    fun initShortcut(context: Context, isShowScan: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val shortcutManager = context.getSystemService(ShortcutManager::class.java)
            val list: List<ShortcutInfo> = if (isShowScan) {
                listOf(getScanShortcut(context), getAssetsShortcut(context))
            } else {
                listOf(getAssetsShortcut(context))
            }

            shortcutManager?.dynamicShortcuts = list
            LogUtil.d("init success")
        } else LogUtil.e("VERSION.SDK_INT < M")
    }


    /**
     * Labels are read from string resources through the given context, so they follow that
     * context's locale at the time of the call.
     */
    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun getScanShortcut(context: Context): ShortcutInfo {
        val shortcutLongLable = context.getString(R.string.string_scan)
        return getShortcut(context, ID_SCAN, shortcutLongLable, R.drawable.ic_shortcut_scan)
    }

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun getAssetsShortcut(context: Context): ShortcutInfo {
        val shortcutLongLable = context.getString(R.string.string_mine_property)
        return getShortcut(context, ID_ASSETS, shortcutLongLable, R.drawable.ic_shortcut_assets)
    }

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun getAIShortcut(context: Context): ShortcutInfo {
        val shortcutLongLable = context.getString(R.string.string_ai_assistant)
        return getShortcut(context, ID_AI, shortcutLongLable, R.drawable.ic_shortcut_ai)

    }

    /**
     * The same string is used as the short and the long label. ShortcutInfo.Builder requires the
     * intent to have an action, hence ACTION_MAIN. CLEAR_TASK with NEW_TASK clears the app's
     * existing task, so every tap starts again at WelcomeActivity. The shortcut id doubles as the
     * extra value, and republishing the same id updates that shortcut instead of adding a second
     * one.
     */
    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun getShortcut(context: Context, id: String, shortcutLongLable: String, @DrawableRes icon:Int): ShortcutInfo {
        val intents = Intent(context, WelcomeActivity::class.java).apply {
            action = Intent.ACTION_MAIN
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra(ID_FROM, id)
        }

        return ShortcutInfo.Builder(context, id)
            .setShortLabel(shortcutLongLable)
            .setLongLabel(shortcutLongLable)
            .setIcon(Icon.createWithResource(context, icon))
            .setIntent(intents)
            .build()
    }
}
