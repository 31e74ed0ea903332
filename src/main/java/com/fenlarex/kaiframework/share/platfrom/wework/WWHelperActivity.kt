/*
 * Starts the WeCom share helper activity for a result, builds its helper from the base class's
 * ShareObject, and releases that helper when the activity is destroyed.
 */
package com.fenlarex.kaiframework.share.platfrom.wework

import android.app.Activity
import com.fenlarex.kaiframework.share.entity.ShareObject
import com.fenlarex.kaiframework.share.platfrom.BaseHelperActivity
import unnamed.WeComShare

class WWHelperActivity : BaseHelperActivity<WeComShare>() {
    companion object {
        fun startShareActivity(activity: Activity, shareObject: ShareObject, reqCode: Int) {
            val intent = BaseHelperActivity.createIntent(activity, shareObject, WWHelperActivity::class.java)
            activity.startActivityForResult(intent, reqCode)
        }
    }

    override fun createHelper(): WeComShare = WeComShare(this, shareObject!!)

    override fun onDestroy() {
        super.onDestroy()
        // The safe call skips the release when helper is null.
        helper?.release()
    }

}
