/*
 * Developer test page that, during view setup, builds and shows a titled message dialog whose two
 * buttons both simply dismiss it.
 */
package com.fenlarex.kaiframework.debug.activity

import android.content.Context
import android.content.Intent
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.gatui.views.dialog.GatDialog
import com.fenlarex.jalvitro.gatui.views.dialog.addDialogAction
import com.fenlarex.R

/**
 * Developer tools: shows the app's message dialog, to check its look.
 */
class DialogTestActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, DialogTestActivity::class.java))
        }
    }

    override fun getLayoutResourceId(): Int = R.layout.activity_dialog_test

    override fun getHeadTitle(): String = "Dialog"

    override fun initView() {
        // super.initView runs before the dialog is built, and every call of initView builds and
        // shows a new dialog.
        super.initView()
        GatDialog.MessageDialogBuilder(this)
            .setTitle("Dialog")
            .setMessage("GatDialog.MessageDialogBuilder")
            .addDialogAction("取消") { dialog, _ -> dialog.dismiss() }
            .addDialogAction("确定") { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }
}
