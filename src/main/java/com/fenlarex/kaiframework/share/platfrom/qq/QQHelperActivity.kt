/*
 * Hosts the QQ share flow: start opens this activity for a result with the ShareObject in its
 * intent, createHelper builds a QQShareHelper from it, and activity results go to that helper.
 */
package com.fenlarex.kaiframework.share.platfrom.qq

import android.app.Activity
import android.content.Intent

import com.fenlarex.kaiframework.share.entity.ShareObject
import com.fenlarex.kaiframework.share.platfrom.BaseHelperActivity

import unnamed.QQShareHelper

class QQHelperActivity : BaseHelperActivity<QQShareHelper>() {

    override fun createHelper(): QQShareHelper {
        return QQShareHelper(this, shareObject!!)
    }

    companion object {
        fun start(activity: Activity, shareObject: ShareObject, reqCode: Int) {
            activity.startActivityForResult(BaseHelperActivity.createIntent(activity, shareObject, QQHelperActivity::class.java), reqCode)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Read once into a local so the null check and the call see the same helper; without one,
        // only the base handling runs.
        val helper = this.helper
        if (helper != null) {
            helper.onActivityResult(requestCode, resultCode, data)
        }
    }
}
