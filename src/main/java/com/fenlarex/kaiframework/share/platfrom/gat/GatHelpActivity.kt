/*
 * Hosts the Gat share flow: start opens this activity for a result with an intent carrying the
 * ShareObject, createHelper wraps that object in a GatShareHelper, and activity results are passed
 * on to the helper.
 */
package com.fenlarex.kaiframework.share.platfrom.gat

import android.app.Activity
import android.content.Intent

import com.fenlarex.kaiframework.share.entity.ShareObject
import com.fenlarex.kaiframework.share.platfrom.BaseHelperActivity

import unnamed.GatShareHelper

class GatHelpActivity : BaseHelperActivity<GatShareHelper>() {

    override fun createHelper(): GatShareHelper {
        // Throws if shareObject is still null when the helper is created.
        return GatShareHelper(this, shareObject!!)
    }

    companion object {
        fun start(activity: Activity, shareObject: ShareObject, reqCode: Int) {
            activity.startActivityForResult(BaseHelperActivity.createIntent(activity, shareObject, GatHelpActivity::class.java), reqCode)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val helper = this.helper
        if (helper != null) {
            helper.onActivityResult(requestCode, resultCode, data)
        }
    }
}
